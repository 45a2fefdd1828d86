/*
 * Pointer-input handler for a swipe-to-reveal gesture: it listens for horizontal drags only while
 * $enableOnStart is positive and the content is not already revealed. Drag start and cancel go to
 * helper actions built on the swiping and offset states, each drag step goes through
 * dragOffsetHandler, and drag end goes to SwipeDragEndAction, which snaps the offset. The swiping
 * and offset states are shared with all of those callbacks.
 */
package com.zq.zqbao.feature.food;

import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import com.fendano.ysmfxs.feature.auth.AuthFieldSetter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.navigation.TabStateUpdater;

public final class HorizontalDragHandler implements PointerInputEventHandler {
    public final long $enableOnStart;
    public final boolean $isRevealed;
    public final float $revealSize;
    public final MutableState $offset$delegate;
    public final MutableState $swiping$delegate;

    public HorizontalDragHandler(long enableOnStart, boolean isRevealed, MutableState swiping, float revealSize, MutableState offset) {
        this.$enableOnStart = enableOnStart;
        this.$isRevealed = isRevealed;
        this.$swiping$delegate = swiping;
        this.$revealSize = revealSize;
        this.$offset$delegate = offset;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerInputScope pointerInputScope, Continuation<? super Unit> continuation) {
        // When this condition fails the handler returns at once without waiting for any gesture.
        if (this.$enableOnStart > 0 && !this.$isRevealed) {
            // Arguments follow the order of detectHorizontalDragGestures: drag start, drag end,
            // drag cancel, then the per-move drag callback.
            Object detectHorizontalDragGestures = DragGestureDetectorKt.detectHorizontalDragGestures(pointerInputScope, new AuthFieldSetter(this.$swiping$delegate, 23), new SwipeDragEndAction(this.$revealSize, this.$swiping$delegate, this.$offset$delegate), new TabStateUpdater(this.$swiping$delegate, this.$offset$delegate, 8), DragOffsetHandlerKt.dragOffsetHandler(this.$revealSize, this.$offset$delegate), continuation);
            // The detector suspends while it listens, so the suspended marker is passed up;
            // otherwise Unit is returned.
            return detectHorizontalDragGestures == CoroutineSingletons.COROUTINE_SUSPENDED ? detectHorizontalDragGestures : Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
