/*
 * One-shot coroutine body that reads the selected tab index and sets the matching visibility flag
 * to true. It only ever writes true, so a flag that has been set stays set. Indices 0 and 1 both
 * use the cp flag, 2 uses the home tab flag and 3 uses the mine flag. create builds a fresh copy
 * for each launch, and invoke runs its body straight away.
 */
package com.zalratec.app.feature.main;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.List;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class TabStateSyncEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State $selectedTab$delegate;
    public final State $tabForStats;
    /**
     * Shared by the paths for index 0 and index 1, so either selection can mark it visible.
     */
    public final MutableState $cpVisible$delegate;
    public final MutableState $homeTabVisible$delegate;
    public final MutableState $mineVisible$delegate;

    public TabStateSyncEffect(State selectedTab, State tabForStats, MutableState cpVisible, MutableState homeTabVisible, MutableState mineVisible, Continuation continuation) {
        super(2, continuation);
        this.$selectedTab$delegate = selectedTab;
        this.$tabForStats = tabForStats;
        this.$cpVisible$delegate = cpVisible;
        this.$homeTabVisible$delegate = homeTabVisible;
        this.$mineVisible$delegate = mineVisible;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        // Each launch gets a new instance that captures the same states.
        return new TabStateSyncEffect(this.$selectedTab$delegate, this.$tabForStats, this.$cpVisible$delegate, this.$homeTabVisible$delegate, this.$mineVisible$delegate, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        ((TabStateSyncEffect) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried in the resume value before any state is touched.
        ResultKt.throwOnFailure(result);
        State state = this.$selectedTab$delegate;
        List visibleTabs = MainScreenKt.visibleTabs;
        int intValue = ((Number) state.getValue()).intValue();
        MutableState mutableState = this.$cpVisible$delegate;
        // Marks the content of the selected tab as visible
        if (intValue != 0) {
            if (intValue != 1) {
                if (intValue != 2) {
                    // A negative index, or one above 3, matches none of the branches and changes
                    // nothing.
                    if (intValue == 3) {
                        Boolean visible = Boolean.TRUE;
                        this.$mineVisible$delegate.setValue(visible);
                    }
                } else {
                    Boolean visible = Boolean.TRUE;
                    this.$homeTabVisible$delegate.setValue(visible);
                }
            } else {
                mutableState.setValue(Boolean.TRUE);
            }
        } else if (((Boolean) this.$tabForStats.getValue()).booleanValue()) {
            // Index 0 sets the cp flag only when tabForStats holds true. For example, index 0 with
            // false leaves every flag as it was.
            mutableState.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
