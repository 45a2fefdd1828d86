/*
 * Updates selection-related Compose state in one pass, as a coroutine body that invoke builds
 * through create and runs immediately. It always stores the new index as selected, may clamp the
 * scroll index into the item list's range, and may collapse the expanded state. The state holders
 * are shared with the caller, so readers of those states see these writes.
 */
package com.app.feature.novel;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

public final class SelectionStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int index;
    public final boolean enabled;
    public final boolean locked;
    public final List items;
    public final boolean clamp;
    public final MutableIntState selectedIndex;
    public final MutableIntState scrollIndex;
    public final MutableIntState lastIndex;
    public final MutableState expanded;

    public SelectionStateCoroutine(int index, boolean enabled, boolean locked, List items, boolean clamp, MutableIntState selectedIndex, MutableIntState scrollIndex, MutableIntState lastIndex, MutableState expanded, Continuation continuation) {
        super(2, continuation);
        this.index = index;
        this.enabled = enabled;
        this.locked = locked;
        this.items = items;
        this.clamp = clamp;
        this.selectedIndex = selectedIndex;
        this.scrollIndex = scrollIndex;
        this.lastIndex = lastIndex;
        this.expanded = expanded;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        MutableIntState mutableIntState = this.lastIndex;
        MutableState mutableState = this.expanded;
        return new SelectionStateCoroutine(this.index, this.enabled, this.locked, this.items, this.clamp, this.selectedIndex, this.scrollIndex, mutableIntState, mutableState, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        SelectionStateCoroutine coroutine = (SelectionStateCoroutine) create(p1, (Continuation) p2);
        Unit unitValue = Unit.INSTANCE;
        coroutine.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        List list = NovelScreensKt.COIN_BURST_KEYFRAMES;
        MutableIntState selectedIndex = this.selectedIndex;
        // Written first and unconditionally, regardless of the enabled, locked or clamp flags.
        selectedIndex.setIntValue(this.index);
        if (this.enabled && !this.locked) {
            MutableIntState mutableIntState = this.scrollIndex;
            int intValue = mutableIntState.getIntValue();
            // getLastIndex gives size minus one, so an empty list yields -1. Flooring it to 0
            // keeps the range valid, since coerceIn throws when the maximum is below the minimum.
            int last = CollectionsKt.getLastIndex(this.items);
            if (last < 0) {
                last = 0;
            }
            // With five items, a scroll index of 7 becomes 4 and -2 becomes 0; with an empty list,
            // the scroll index always becomes 0.
            mutableIntState.setIntValue(RangesKt.coerceIn(intValue, 0, last));
        }
        // The expanded state survives only when clamp is true and lastIndex already equals the new
        // index; otherwise writeFlag sets it to false.
        if (!this.clamp || this.lastIndex.getIntValue() != this.index) {
            NovelScreensKt.writeFlag(this.expanded, false);
        }
        return Unit.INSTANCE;
    }
}
