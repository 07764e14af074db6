/*
 * Bundles a heading with the lines of text a tool produces as output.
 */
package com.soltetia.tools.tools

data class ToolResult(
    val title: String,
    val lines: List<String>,
)
