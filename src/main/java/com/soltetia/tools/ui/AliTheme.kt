/*
 * Defines a dark Material 3 theme plus shared gradient brushes, shapes, color presets and small
 * composables that screens are built from. AliTheme installs AliScheme, so MaterialTheme lookups
 * inside its content resolve against it. The panel, pill, badge and button composables below read
 * typography from that theme but take their colors directly from AliColors and fixed literals.
 * AliPanel is the base container, and EmptyState builds on its soft variant with SectionEyebrow.
 * The color helper functions are composable because the ButtonDefaults and
 * OutlinedTextFieldDefaults builders they call are composable.
 */
package com.soltetia.tools.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import java.util.Locale

/**
 * Only these eight roles are overridden, and every other role keeps darkColorScheme's defaults.
 * Components that read roles such as error or outline therefore don't use the AliColors palette.
 */
private val AliScheme = darkColorScheme(
    primary = AliColors.cyan,
    onPrimary = Color(0xff051018),
    secondary = AliColors.sky,
    tertiary = AliColors.amber,
    background = AliColors.deep,
    onBackground = AliColors.text,
    surface = AliColors.panel,
    onSurface = AliColors.text,
)

/**
 * AliPanel passes this same shape to both its border and its Card, so the outline follows the
 * clipped gradient exactly.
 */
val AliCardShape = RoundedCornerShape(26.dp)
val AliInnerShape = RoundedCornerShape(18.dp)

/**
 * Only the color scheme is replaced. Typography and shapes stay at Material defaults, and that is
 * what the typography lookups below resolve to.
 */
@Composable
fun AliTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = AliScheme, content = content)
}

fun aliBackgroundBrush(): Brush {
    // Using Offset.Infinite as the end makes Compose stretch the gradient to the drawing area's
    // bottom-right corner, so it scales with whatever size it fills.
    return Brush.linearGradient(
        colors = listOf(
            AliColors.mid,
            Color(0xff040b11),
            AliColors.deep,
        ),
        start = Offset.Zero,
        end = Offset.Infinite,
    )
}

fun aliHeroBrush(): Brush {
    // The end point is fixed at 1200 by 1600 pixels, not tied to size. In a larger area,
    // everything past that point shows the last color under the default clamp tiling. A smaller
    // area shows only part of the ramp.
    return Brush.linearGradient(
        colors = listOf(
            Color(0x5922d3ee),
            Color(0x1f38bdf8),
            Color(0xee03090e),
        ),
        start = Offset(0f, 0f),
        end = Offset(1200f, 1600f),
    )
}

fun aliPanelBrush(): Brush {
    // With no start or end given, verticalGradient spans the full height of whatever it fills.
    return Brush.verticalGradient(
        colors = listOf(
            Color(0xf0061820),
            Color(0xf0030a0f),
        ),
    )
}

/**
 * AliPanel uses this instead of aliPanelBrush when soft is true.
 */
fun aliSoftPanelBrush(): Brush {
    return Brush.verticalGradient(
        colors = listOf(
            Color(0xd9081a24),
            Color(0xeb030a0f),
        ),
    )
}

fun aliAccentBrush(): Brush {
    return Brush.linearGradient(
        colors = listOf(AliColors.cyan, AliColors.sky),
        start = Offset.Zero,
        end = Offset.Infinite,
    )
}

@Composable
fun AliPanel(
    modifier: Modifier = Modifier,
    soft: Boolean = false,
    contentPadding: PaddingValues = PaddingValues(16.dp),
    content: @Composable ColumnScope.() -> Unit,
) {
    // The Card is made transparent so the inner Column's gradient shows through. The Card's shape
    // clips that Column to AliCardShape.
    Card(
        modifier = modifier.border(1.dp, AliColors.line, AliCardShape),
        shape = AliCardShape,
        colors = CardDefaults.cardColors(containerColor = Color.Transparent),
    ) {
        Column(
            modifier = Modifier
                .background(if (soft) aliSoftPanelBrush() else aliPanelBrush())
                .padding(contentPadding),
        ) {
            content()
        }
    }
}

@Composable
fun AliHeroPanel(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    // Border and background share the same 30dp shape. Padding comes last, so the 18dp inset moves
    // only the content and doesn't shrink the outline or gradient.
    Box(
        modifier = modifier
            .border(1.dp, Color(0x3322d3ee), RoundedCornerShape(30.dp))
            .background(aliHeroBrush(), RoundedCornerShape(30.dp))
            .padding(18.dp),
    ) {
        content()
    }
}

@Composable
fun ToolBadge(icon: String, modifier: Modifier = Modifier) {
    // The badge is a fixed 54dp square with the icon text centered. Nothing here shortens a longer
    // icon string to make it fit.
    Box(
        modifier = modifier
            .size(54.dp)
            .background(aliAccentBrush(), RoundedCornerShape(16.dp)),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = icon,
            color = AliColors.deep,
            fontWeight = FontWeight.Black,
            style = MaterialTheme.typography.titleLarge,
        )
    }
}

@Composable
fun MetricPill(label: String, value: String, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .background(Color(0x6602060a), RoundedCornerShape(16.dp))
            .border(1.dp, AliColors.line, RoundedCornerShape(16.dp))
            .padding(horizontal = 16.dp, vertical = 14.dp),
    ) {
        Text(
            text = label.uppercase(Locale.ROOT),
            color = AliColors.muted,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.labelSmall,
        )
        // A value longer than two lines ends in an ellipsis instead of making the pill taller.
        Text(
            text = value,
            color = AliColors.text,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.titleMedium,
        )
    }
}

@Composable
fun EmptyState(title: String, body: String, modifier: Modifier = Modifier) {
    AliPanel(
        modifier = modifier,
        soft = true,
        contentPadding = PaddingValues(18.dp),
    ) {
        // AliPanel's own Column has no spacing, so this nested Column supplies the 8dp gaps
        // between eyebrow, title and body.
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // SectionEyebrow uppercases its text, so this label shows as EMPTY.
            SectionEyebrow("empty")
            Text(
                text = title,
                color = AliColors.text,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                text = body,
                color = AliColors.muted,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

@Composable
fun GhostAction(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // heightIn keeps the button at least 48dp tall while still letting it grow for wrapped text.
    // The Text below sets cyanSoft explicitly, matching the contentColor from
    // aliGhostButtonColors.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.heightIn(min = 48.dp),
        shape = AliInnerShape,
        colors = aliGhostButtonColors(),
        border = BorderStroke(1.dp, Color(0x3822d3ee)),
    ) {
        Text(
            text = text,
            color = AliColors.cyanSoft,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

@Composable
fun SectionEyebrow(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text.uppercase(Locale.ROOT),
        modifier = modifier
            .border(1.dp, Color(0x3d22d3ee), RoundedCornerShape(999.dp))
            .background(Color(0x1a22d3ee), RoundedCornerShape(999.dp))
            .padding(horizontal = 12.dp, vertical = 6.dp),
        color = AliColors.cyanSoft,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.labelSmall,
    )
}

@Composable
fun aliButtonColors(): ButtonColors {
    // Only these four colors are overridden, and all other ButtonDefaults values stay at their
    // defaults.
    return ButtonDefaults.buttonColors(
        containerColor = AliColors.cyan,
        contentColor = Color(0xff04131b),
        disabledContainerColor = Color(0x3d94a3b8),
        disabledContentColor = AliColors.muted,
    )
}

@Composable
fun aliGhostButtonColors(): ButtonColors {
    return ButtonDefaults.outlinedButtonColors(contentColor = AliColors.cyanSoft)
}

@Composable
fun aliTextFieldColors(): TextFieldColors {
    // Focused and unfocused states differ only in container opacity, border and label colors, and
    // the text stays AliColors.text in both. Error and disabled colors are not set, so they keep
    // the OutlinedTextFieldDefaults values.
    return OutlinedTextFieldDefaults.colors(
        focusedTextColor = AliColors.text,
        unfocusedTextColor = AliColors.text,
        focusedContainerColor = Color(0xcc02060a),
        unfocusedContainerColor = Color(0x9902060a),
        cursorColor = AliColors.cyan,
        focusedBorderColor = AliColors.cyan,
        unfocusedBorderColor = Color(0x1fffffff),
        focusedLabelColor = AliColors.cyanSoft,
        unfocusedLabelColor = AliColors.muted,
    )
}
