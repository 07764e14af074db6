/*
 * Holds a picked file's Uri, name and byte size; width, height and pages stay null unless given.
 */
package com.soltetia.tools.ui

import android.net.Uri

internal data class PickedFileInfo(
    val uri: Uri,
    val name: String,
    val sizeBytes: Long,
    val width: Int? = null,
    val height: Int? = null,
    val pages: Int? = null,
)
