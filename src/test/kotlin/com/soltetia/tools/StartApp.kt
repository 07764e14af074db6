package com.soltetia.tools

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.awt.Window
import java.io.File
import javax.swing.JFileChooser
import javax.swing.SwingUtilities

/**
 * Starts the app: Robolectric creates MainActivity, whose screen the setContent stand-in shows in a
 * window, and this runs the main looper until the window is closed. Intents that the app starts
 * are printed, and a file chooser stands in for the system picker. Not a test (surefire's name
 * patterns leave it out): run it as the README says.
 */
@RunWith(DisplayAwareRobolectricTestRunner::class)
class StartApp {
    @Test
    fun run() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = shadowOf(controller.get())
        // With no window showing, as when headless, the loop never runs.
        while (Window.getWindows().any { it.isShowing }) {
            // Robolectric's main looper does not advance by itself, so posted work runs only here.
            shadowOf(Looper.getMainLooper()).idle()
            activity.nextStartedActivityForResult?.let { request ->
                var file: File? = null
                // Runs the dialog on the Swing thread and blocks until it closes.
                SwingUtilities.invokeAndWait {
                    val chooser = JFileChooser().apply { dialogTitle = request.intent.type }
                    if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) file = chooser.selectedFile
                }
                val result = file?.let { Intent().setData(Uri.fromFile(it)) }
                // A dismissed dialog answers RESULT_CANCELED with no data.
                activity.receiveResult(request.intent, if (file == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, result)
            }
            // The picker request is also queued here, so it is skipped rather than printed.
            activity.nextStartedActivity?.takeIf { it.action != Intent.ACTION_OPEN_DOCUMENT }?.let { println("Started: $it ${it.extras ?: ""}") }
            // Keeps the loop from spinning at full speed.
            Thread.sleep(100)
        }
        // destroy closes the window through composeHost.
        controller.pause().stop().destroy()
    }
}
