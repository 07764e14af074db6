package com.soltetia.tools

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.soltetia.tools.data.HomeToolsStore
import com.soltetia.tools.data.ManifestRepository
import com.soltetia.tools.ui.AliTheme
import com.soltetia.tools.ui.NativeToolsApp

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val manifest = ManifestRepository(this).loadFromAssets()
        val homeToolsStore = HomeToolsStore(this)
        setContent {
            AliTheme {
                NativeToolsApp(manifest = manifest, homeToolsStore = homeToolsStore)
            }
        }
    }
}
