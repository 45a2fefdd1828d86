/*
 * Runs once as a coroutine body and does its work without suspending. When the boolean held in the
 * MutableState field and the view model's home-tab flag are both true, it queues an automatic
 * red-bag popup through the RewardQueueManager. It then clears the MutableState flag and sets
 * adTabReady on the view model. Otherwise it does nothing and returns Unit.
 */
package com.zalratec.app.feature.main;

import androidx.compose.runtime.MutableState;

import com.zq.zqbao.feature.fuli.RewardQueueManager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class AutoEntryEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainViewModel autoEntryState;
    public final RewardQueueManager prefs;
    public final MutableState viewModel;

    public AutoEntryEffect(MainViewModel mainViewModel, RewardQueueManager rewardQueueManager, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.autoEntryState = mainViewModel;
        this.prefs = rewardQueueManager;
        this.viewModel = mutableState;
    }

    /**
     * This builds a fresh instance for each launch, carrying over the same three captured
     * references and the new continuation.
     */
    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new AutoEntryEffect(this.autoEntryState, this.prefs, this.viewModel, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // This rethrows if the coroutine was started with a failed result, so the check below runs
        // only on success.
        ResultKt.throwOnFailure(obj);
        MutableState mutableState = this.viewModel;
        // Both values must be Booleans, or the casts throw. Reading the MutableState first means a
        // cleared flag skips the flow read.
        if (((Boolean) mutableState.getValue()).booleanValue() && ((Boolean) this.autoEntryState.getHomeTabEnabledFlow().getValue()).booleanValue()) {
            this.prefs.addRedBagAutoPopup("auto_app_entry", 6);
            // Clearing the flag after queuing means a later run of this effect sees false and does
            // not queue a second popup.
            mutableState.setValue(Boolean.FALSE);
            this.autoEntryState.adTabReady = true;
        }
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // This turns the untyped Function2 call into create plus invokeSuspend, starting the body
        // with Unit as its input.
        return ((AutoEntryEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
