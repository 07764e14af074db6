package com.soltetia.tools

import org.robolectric.RobolectricTestRunner

/**
 * RobolectricTestRunner's static initializer sets java.awt.headless=true. When a display is
 * present (e.g. under `xvfb-run`), that is undone before AWT caches its headless flag, so the
 * setContent stand-in can open a real window. Without DISPLAY this is a plain RobolectricTestRunner.
 */
class DisplayAwareRobolectricTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        if (!System.getenv("DISPLAY").isNullOrEmpty()) System.setProperty("java.awt.headless", "false")
    }
}
