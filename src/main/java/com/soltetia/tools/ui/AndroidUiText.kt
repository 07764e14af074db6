package com.soltetia.tools.ui

/**
 * Holds every user-facing label as a plain string. No field has a default, so adding one forces
 * every constructor call to supply that text, and a set cannot be left partly filled.
 */
internal data class AndroidUiText(
    val nativeBeta: String,
    val subtitle: String,
    val searchTools: String,
    val allTools: String,
    val shown: String,
    val installedTools: String,
    val noPinnedTools: String,
    val noPinnedToolsBody: String,
    val noMatchingTools: String,
    val noMatchingToolsBody: String,
    val newTools: String,
    val settings: String,
    val settingsBody: String,
    val language: String,
    val theme: String,
    val darkBeta: String,
    val storage: String,
    val localOnly: String,
    val adsPlaceholder: String,
    val adsBody: String,
    val aboutTitle: String,
    val aboutBody: String,
    val privacy: String,
    val terms: String,
    val addToHome: String,
    val removeFromHome: String,
    val copyPath: String,
    val share: String,
    val resetView: String,
    val empty: String,
    val result: String,
    val categoryAll: String,
)
