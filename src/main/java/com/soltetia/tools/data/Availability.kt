/*
 * Holds a tool's launch stage, its platform-status visibility rule and its pilot flag.
 */
package com.soltetia.tools.data

data class Availability(
    val launchStage: String,
    val visibleWhenPlatformStatus: String,
    val pilotTool: Boolean,
)
