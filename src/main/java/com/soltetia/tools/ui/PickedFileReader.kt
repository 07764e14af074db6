package com.soltetia.tools.ui

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.provider.OpenableColumns
import java.io.OutputStream

/** Reads what the tools need of a picked file of the given MIME [type]. */
internal fun readPickedFile(context: Context, uri: Uri, type: String): PickedFileInfo {
    val resolver = context.contentResolver
    // The provider's display name, else the Uri's last segment.
    val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
        if (cursor.moveToFirst()) cursor.getString(0) else null
    } ?: uri.lastPathSegment ?: uri.toString()
    val counter = CountingOutputStream(OutputStream.nullOutputStream())
    resolver.openInputStream(uri)?.use { it.copyTo(counter) }
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    if (type.startsWith("image/")) resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
    // A PDF that the renderer can't open has no known page count.
    val pages = if (type != "application/pdf") null else runCatching {
        resolver.openFileDescriptor(uri, "r")?.use { PdfRenderer(it).use { renderer -> renderer.pageCount } }
    }.getOrNull()
    return PickedFileInfo(uri, name, counter.bytes, bounds.outWidth.takeIf { it > 0 }, bounds.outHeight.takeIf { it > 0 }, pages)
}
