package com.soltetia.tools

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.soltetia.tools.data.HomeToolsStore
import com.soltetia.tools.data.ManifestRepository
import com.soltetia.tools.ui.AliTheme
import com.soltetia.tools.ui.NativeToolsApp

class MainActivity : ComponentActivity() {
    private var onFilePicked: ((Uri) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val manifest = ManifestRepository(this).loadFromAssets()
        val homeToolsStore = HomeToolsStore(this)
        setContent {
            AliTheme {
                NativeToolsApp(manifest = manifest, homeToolsStore = homeToolsStore, pickFile = ::pickFile)
            }
        }
    }

    /** Opens the system picker for a file of [type]; the picked Uri goes to [onPicked]. */
    private fun pickFile(type: String, onPicked: (Uri) -> Unit) {
        onFilePicked = onPicked
        startActivityForResult(Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType(type), PICK_FILE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode == PICK_FILE && resultCode == RESULT_OK && uri != null) onFilePicked?.invoke(uri)
    }

    private companion object {
        const val PICK_FILE = 1
    }
}
