package com.soltetia.tools

import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.awt.Window

/**
 * Starts the app: Robolectric creates MainActivity, whose screen the setContent stand-in shows in a
 * window, and this runs the main looper until the window is closed. Intents that the app starts
 * are printed. Not a test (surefire's name patterns leave it out): run it as the README says.
 */
@RunWith(DisplayAwareRobolectricTestRunner::class)
class StartApp {
    @Test
    fun run() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = shadowOf(controller.get())
        while (Window.getWindows().any { it.isShowing }) {
            shadowOf(Looper.getMainLooper()).idle()
            activity.nextStartedActivity?.let { println("Started: $it ${it.extras ?: ""}") }
            Thread.sleep(100)
        }
        controller.pause().stop().destroy()
    }
}
