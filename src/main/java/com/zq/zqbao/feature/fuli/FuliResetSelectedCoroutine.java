/*
 * Coroutine body that clears a shared selection index: if undoMs is non-zero and the MutableState
 * still holds this item's index, it is set to -1. The body does not wait; undoMs is only tested
 * against zero, and the check and write run in one pass.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FuliResetSelectedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long undoMs;
    public final int index;
    public final MutableState<Integer> selected;

    public FuliResetSelectedCoroutine(long undoMs, int index, MutableState<Integer> selected, Continuation continuation) {
        super(2, continuation);
        this.undoMs = undoMs;
        this.index = index;
        this.selected = selected;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // A new instance is built per start with the same captured values; the scope is not used.
        int index = this.index;
        MutableState<Integer> selected = this.selected;
        return new FuliResetSelectedCoroutine(this.undoMs, index, selected, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        FuliResetSelectedCoroutine coroutine = (FuliResetSelectedCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        long undoMs = this.undoMs;
        Unit unit = Unit.INSTANCE;
        // Example: with undoMs 3000 and index 2, a selection of 2 becomes -1 while a selection of
        // 5 is left as it is; with undoMs 0 nothing changes.
        if (undoMs != 0L) {
            MutableState<Integer> selected = this.selected;
            int selectedIndex = ((Number) selected.getValue()).intValue();
            // Clear the selection only if it still points at this item
            if (this.index == selectedIndex) {
                selected.setValue(-1);
            }
        }
        return unit;
    }
}
