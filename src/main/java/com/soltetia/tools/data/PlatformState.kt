/*
 * Wraps a platform's status as a plain String; no allowed values are checked.
 */
package com.soltetia.tools.data

data class PlatformState(
    val status: String,
)
