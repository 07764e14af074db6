/*
 * Reads the tools manifest JSON from the app's assets and builds a ToolManifest, mapping each tool
 * entry to a ToolDefinition with its availability, per-locale text, platform statuses and native
 * implementation names. The whole asset is read into memory at once. The org.json get accessors
 * throw JSONException on a missing or mistyped required key, so one bad tool entry fails the
 * entire load.
 */
package com.soltetia.tools.data

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject

class ManifestRepository(private val context: Context) {
    /**
     * Callers can pass another asset name to load a different manifest; use closes the reader once
     * its text has been read.
     */
    fun loadFromAssets(assetName: String = "tools.manifest.json"): ToolManifest {
        val root = context.assets.open(assetName).bufferedReader().use { JSONObject(it.readText()) }
        // Tools are parsed before the top-level fields.
        return ToolManifest(
            tools = root.getJSONArray("tools").let { tools ->
                (0 until tools.length()).map { index ->
                    val tool = tools.getJSONObject(index)
                    // Every field here is required, and the returned list keeps the order of the
                    // tools array.
                    ToolDefinition(
                        id = tool.getString("id"),
                        slug = tool.getString("slug"),
                        category = tool.getString("category"),
                        tags = tool.getJSONArray("tags").toStringList(),
                        status = tool.getString("status"),
                        availability = tool.getJSONObject("availability").let {
                            // All three availability keys must be present inside the tool's
                            // availability object.
                            Availability(
                                launchStage = it.getString("launchStage"),
                                visibleWhenPlatformStatus = it.getString("visibleWhenPlatformStatus"),
                                pilotTool = it.getBoolean("pilotTool"),
                            )
                        },
                        localized = tool.getJSONObject("localized").toLocalizedMap(),
                        canonicalPath = tool.getString("canonicalPath"),
                        platforms = PlatformMap(
                            web = PlatformState(tool.getJSONObject("platforms").getJSONObject("web").getString("status")),
                            windows = PlatformState(tool.getJSONObject("platforms").getJSONObject("windows").getString("status")),
                            macos = PlatformState(tool.getJSONObject("platforms").getJSONObject("macos").getString("status")),
                            android = PlatformState(tool.getJSONObject("platforms").getJSONObject("android").getString("status")),
                            ios = PlatformState(tool.getJSONObject("platforms").getJSONObject("ios").getString("status")),
                        ),
                        nativeImplementation = NativeImplementation(
                            windowsScreen = tool.getJSONObject("nativeImplementation").getString("windowsScreen"),
                            macosView = tool.getJSONObject("nativeImplementation").getString("macosView"),
                            androidComposable = tool.getJSONObject("nativeImplementation").getString("androidComposable"),
                            iosView = tool.getJSONObject("nativeImplementation").getString("iosView"),
                        ),
                    )
                }
            },
            schemaVersion = root.getInt("schemaVersion"),
            updatedAt = root.getString("updatedAt"),
            locales = root.getJSONArray("locales").toStringList(),
        )
    }

    /**
     * Reads the elements by index, so tags and locales come back in the order the manifest lists
     * them.
     */
    private fun JSONArray.toStringList(): List<String> = (0 until length()).map { getString(it) }

    /**
     * Builds a map keyed by each property name of the localized object; for example, an object
     * with two keys, a and b, gives two entries, each holding a LocalizedToolText built from that
     * key's nested object.
     */
    private fun JSONObject.toLocalizedMap(): Map<String, LocalizedToolText> =
        keys().asSequence().associateWith { key ->
            getJSONObject(key).let {
                // All seven text fields are required for each locale entry, and nothing here falls
                // back to another locale.
                LocalizedToolText(
                    name = it.getString("name"),
                    shortDescription = it.getString("shortDescription"),
                    longDescription = it.getString("longDescription"),
                    announcementTitle = it.getString("announcementTitle"),
                    announcementDescription = it.getString("announcementDescription"),
                    seoTitle = it.getString("seoTitle"),
                    seoDescription = it.getString("seoDescription"),
                )
            }
        }
}
