package com.soltetia.tools.ui

import androidx.compose.ui.graphics.Color

/**
 * Colors are ARGB hex. Panel's alpha 0xE6 is about 90% opaque, PanelStrong's 0xF2 about 95%, and
 * Line's 0x24 only about 14%.
 */
internal object AliColors {
    val Deep = Color(0xFF02060A)
    val Mid = Color(0xFF07131C)
    val Soft = Color(0xFF0D2430)
    val Panel = Color(0xE607151D)
    val PanelStrong = Color(0xF2081A24)
    val Cyan = Color(0xFF22D3EE)
    val CyanSoft = Color(0xFF67E8F9)
    val Sky = Color(0xFF38BDF8)
    val Amber = Color(0xFFF59E0B)
    val Green = Color(0xFF22C55E)
    val Text = Color(0xFFF5FBFF)
    val TextSoft = Color(0xFFD2E6F0)
    val Muted = Color(0xFF94A3B8)
    val Line = Color(0x24A0DFFF)
}
