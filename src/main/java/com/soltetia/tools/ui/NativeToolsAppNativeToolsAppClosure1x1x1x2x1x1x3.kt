package com.soltetia.tools.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Label of the hero's search field.
internal class NativeToolsAppNativeToolsAppClosure1x1x1x2x1x1x3(
    private val ui: AndroidUiText,
) {
  @Composable
  operator fun invoke() {
    Text(text = ui.searchTools)
  }
}
