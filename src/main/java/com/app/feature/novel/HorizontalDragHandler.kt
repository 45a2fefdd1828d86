/*
 * Sets up horizontal drag detection whose four gesture callbacks are handler objects built around
 * one shared object. A new shared object is made on each invocation, so handlers from separate
 * detection runs never share it. The constructor's onDragStart callback is passed to the drag-end
 * handler, together with that shared object.
 */
package com.app.feature.novel

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import callbacks.IndexedCallback
import app.core.RetryAction
import app.core.SwitchLambda
import paging.HorizontalPagerItem

class HorizontalDragHandler(
    private val onDragStart: () -> Unit,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Created anew on each invoke and handed to every handler below, so all four callbacks use
        // the same instance.
        val modifier = kotlin.jvm.internal.D_2()
        detectHorizontalDragGestures(
            onDragStart = IndexedCallback(modifier, 16),
            onDragEnd = SwitchLambda(14, modifier, onDragStart),
            onDragCancel = RetryAction(modifier, 17),
            onHorizontalDrag = HorizontalPagerItem(modifier, 5),
        )
    }
}
