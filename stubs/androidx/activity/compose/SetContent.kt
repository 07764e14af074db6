package androidx.activity.compose

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.awt.ComposeWindow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Density
import java.awt.Dimension
import java.awt.GraphicsEnvironment
import javax.swing.SwingUtilities

/** Phone-sized logical viewport (dp). */
const val PHONE_WIDTH_DP = 411
const val PHONE_HEIGHT_DP = 891

/**
 * Stand-in for androidx.activity.compose.setContent, the device screen.
 * - With a display: shows [content] in a phone-sized Compose Desktop window.
 * - Headless: composes [content] once into an offscreen [ImageComposeScene] so it is still exercised.
 * Either way the Activity is provided as LocalContext, and the content is kept in composeContent.
 */
fun ComponentActivity.setContent(
    @Suppress("UNUSED_PARAMETER") parent: CompositionContext? = null,
    content: @Composable () -> Unit,
) {
    // The parent argument is ignored here; the real setContent uses it as the parent of the
    // composition.
    composeHost?.close()
    val shown: @Composable () -> Unit = { CompositionLocalProvider(LocalContext provides this) { content() } }
    composeContent = shown
    if (GraphicsEnvironment.isHeadless()) {
        val density = 2f
        val scene = ImageComposeScene(
            width = (PHONE_WIDTH_DP * density).toInt(),
            height = (PHONE_HEIGHT_DP * density).toInt(),
            density = Density(density),
            content = shown,
        )
        scene.render()
        composeHost = AutoCloseable { scene.close() }
    } else {
        val title = title?.toString() ?: ""
        var window: ComposeWindow? = null
        SwingUtilities.invokeAndWait {
            window = ComposeWindow().apply {
                this.title = title
                size = Dimension(PHONE_WIDTH_DP, PHONE_HEIGHT_DP)
                setContent { shown() }
                isVisible = true
            }
        }
        composeHost = AutoCloseable { SwingUtilities.invokeLater { window?.dispose() } }
    }
}
