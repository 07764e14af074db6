package androidx.activity

import android.app.Activity
import androidx.compose.runtime.Composable

/**
 * Stand-in for androidx.activity.ComponentActivity, which no reachable registry serves: a plain
 * Activity that keeps what setContent shows.
 */
open class ComponentActivity : Activity() {
    /** Whatever setContent created (an offscreen scene or a desktop window); closed on destroy. */
    @JvmField
    var composeHost: AutoCloseable? = null

    /** The content that setContent shows, so a test can compose the same content itself. */
    var composeContent: (@Composable () -> Unit)? = null

    override fun onDestroy() {
        composeHost?.close()
        composeHost = null
        super.onDestroy()
    }
}
