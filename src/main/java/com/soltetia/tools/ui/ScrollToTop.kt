package com.soltetia.tools.ui

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

// Scrolls the content back to the top.
internal class ScrollToTop(
    private val scrollState: ScrollState,
) : suspend (CoroutineScope) -> Unit {
  /**
   * Scrolling to zero on a list already at the top finishes at once.
   */
  override suspend fun invoke(scope: CoroutineScope) {
    scrollState.animateScrollTo(0)
  }
}
