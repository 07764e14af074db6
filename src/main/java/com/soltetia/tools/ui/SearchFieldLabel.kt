package com.soltetia.tools.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Label of the hero's search field.
internal class SearchFieldLabel(
    private val ui: AndroidUiText,
) {
  @Composable
  operator fun invoke() {
    Text(text = ui.searchTools)
  }
}
