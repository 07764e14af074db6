/*
 * Keeps the IDs of tools installed on the home screen in a private SharedPreferences string set,
 * mirrored in a Compose snapshot list so that UI reading it recomposes on change.
 */
package com.soltetia.tools.data

import android.content.Context
import androidx.compose.runtime.mutableStateListOf

class HomeToolsStore(context: Context) {
    private val preferences = context.getSharedPreferences("native_home_tools", Context.MODE_PRIVATE)
    private val key = "installedToolIds"
    /**
     * Sorted on load because a stored string set has no order; later additions go on the end.
     */
    val installedToolIds = mutableStateListOf<String>().apply {
        addAll(preferences.getStringSet(key, emptySet()).orEmpty().sorted())
    }

    fun contains(toolId: String): Boolean = installedToolIds.contains(toolId)

    fun add(toolId: String) {
        if (!installedToolIds.contains(toolId)) {
            installedToolIds.add(toolId)
            save()
        }
    }

    fun remove(toolId: String) {
        if (installedToolIds.remove(toolId)) save()
    }

    private fun save() {
        preferences.edit().putStringSet(key, installedToolIds.toSet()).apply()
    }
}
