/*
 * Holds one locale's display, announcement and SEO strings for a tool.
 */
package com.soltetia.tools.data

data class LocalizedToolText(
    val name: String,
    val shortDescription: String,
    val longDescription: String,
    val announcementTitle: String,
    val announcementDescription: String,
    val seoTitle: String,
    val seoDescription: String,
)
