/*
 * Describes one tool: its ids, category, tags, status, availability, text keyed by String,
 * canonical path, per-platform states and native implementation.
 */
package com.soltetia.tools.data

data class ToolDefinition(
    val id: String,
    val slug: String,
    val category: String,
    val tags: List<String>,
    val status: String,
    val availability: Availability,
    val localized: Map<String, LocalizedToolText>,
    val canonicalPath: String,
    val platforms: PlatformMap,
    val nativeImplementation: NativeImplementation,
)
