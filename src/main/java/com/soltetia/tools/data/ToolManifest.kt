/*
 * Bundles a schema version, update stamp and locale list with every ToolDefinition.
 */
package com.soltetia.tools.data

data class ToolManifest(
    val schemaVersion: Int,
    val updatedAt: String,
    val locales: List<String>,
    val tools: List<ToolDefinition>,
)
