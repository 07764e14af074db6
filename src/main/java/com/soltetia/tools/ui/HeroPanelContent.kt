/*
 * Renders the home screen's header panel from state owned by the caller: it reads and writes the
 * shared category, locale and query states rather than keeping its own. Choosing a category stores
 * it in the selected-category state and starts a `ScrollToTop` on the supplied coroutine scope,
 * which animates the shared scroll state back to position 0. The search field writes every edit
 * into the query state.
 */
package com.soltetia.tools.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Hero panel content: branding, category dock and tool search field.
internal class HeroPanelContent(
    private val ui: AndroidUiText,
    private val categories: List<String>,
    private val scope: CoroutineScope,
    private val scrollState: ScrollState,
    private val selectedCategoryState: MutableState<String>,
    private val selectedLocaleState: MutableState<String>,
    private val queryState: MutableState<String>,
) {
  /**
   * Declared as an operator so a built instance is called like a composable function, for example
   * `content(scope)`.
   */
  @Composable
  operator fun invoke(animatedVisibility: AnimatedVisibilityScope) {
    AliHeroPanel(modifier = Modifier
        .fillMaxWidth()
    ) {
        // Puts 14.dp of space between each pair of adjacent children.
        Column(verticalArrangement = Arrangement.spacedBy(14.dp)) {
            BrandRow()
            SectionEyebrow(text = ui.nativeBeta)
            // The test tag gives UI tests a fixed handle on the title.
            Text(
                text = "Ali Tools Beta",
                style = MaterialTheme.typography.displaySmall,
                fontWeight = FontWeight.Black,
                color = AliColors.text,
                modifier = Modifier.testTag("home-title")
            )
            Text(
                text = ui.subtitle,
                style = MaterialTheme.typography.bodyLarge,
                color = AliColors.textSoft
            )

            // Reading the state values during composition subscribes this panel to them, so a
            // category or locale change recomposes the dock.
            val selectedCategory = selectedCategoryState.value
            val selectedLocale = selectedLocaleState.value
            // The category is stored before the scroll is launched. The click handler returns at
            // once, while the animation runs in `scope`. Selecting the category that is already
            // chosen still scrolls back to the top.
            CategoryDock(
                categories = categories,
                selectedCategory = selectedCategory,
                selectedLocale = selectedLocale,
                onCategorySelected = { category ->
                    selectedCategoryState.value = category
                    scope.launch(block = ScrollToTop(scrollState))
                },
                modifier = Modifier.testTag("top-category-dock")
            )

            // The field is controlled: it shows only what `queryState` holds, so any code that
            // writes `queryState` also changes the visible text.
            OutlinedTextField(
                value = queryState.value,
                onValueChange = { queryState.value = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("tool-search-input"),
                label = { SearchFieldLabel(ui)() },
                shape = AliInnerShape,
                colors = aliTextFieldColors(),
            )
        }
    }
  }
}
