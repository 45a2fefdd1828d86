/*
 * When shouldFocus is true, waits 180 ms, requests focus, shows the keyboard if a controller
 * exists, then calls onFocused; otherwise returns at once.
 */
package com.app.feature.novel

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay

suspend fun FocusRequestCoroutine2(
    shouldFocus: Boolean,
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
    onFocused: () -> Unit,
) {
    if (!shouldFocus) return
    delay(180)
    focusRequester.requestFocus()
    keyboardController?.show()
    onFocused()
}
