/*
 * Holds one PlatformState for each of web, windows, macos, android and ios.
 */
package com.soltetia.tools.data

data class PlatformMap(
    val web: PlatformState,
    val windows: PlatformState,
    val macos: PlatformState,
    val android: PlatformState,
    val ios: PlatformState,
)
