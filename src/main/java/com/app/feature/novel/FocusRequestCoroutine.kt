package com.app.feature.novel

import androidx.compose.ui.focus.FocusRequester

/**
 * Top-level coroutine that calls FocusRequester.requestFocus().
 */
private suspend fun FocusRequestCoroutine(requester: FocusRequester) {
  // Throws IllegalStateException if the requester is not attached to any focus modifier.
  requester.requestFocus()
}
