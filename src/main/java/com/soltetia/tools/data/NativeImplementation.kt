/*
 * Names the native screen or view that implements the tool on each platform.
 */
package com.soltetia.tools.data

data class NativeImplementation(
    val windowsScreen: String,
    val macosView: String,
    val androidComposable: String,
    val iosView: String,
)
