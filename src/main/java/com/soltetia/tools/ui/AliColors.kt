package com.soltetia.tools.ui

import androidx.compose.ui.graphics.Color

/**
 * Colors are ARGB hex. panel's alpha 0xE6 is about 90% opaque, panelStrong's 0xF2 about 95%, and
 * line's 0x24 only about 14%.
 */
internal object AliColors {
    val deep = Color(0xFF02060A)
    val mid = Color(0xFF07131C)
    val soft = Color(0xFF0D2430)
    val panel = Color(0xE607151D)
    val panelStrong = Color(0xF2081A24)
    val cyan = Color(0xFF22D3EE)
    val cyanSoft = Color(0xFF67E8F9)
    val sky = Color(0xFF38BDF8)
    val amber = Color(0xFFF59E0B)
    val green = Color(0xFF22C55E)
    val text = Color(0xFFF5FBFF)
    val textSoft = Color(0xFFD2E6F0)
    val muted = Color(0xFF94A3B8)
    val line = Color(0x24A0DFFF)
}
