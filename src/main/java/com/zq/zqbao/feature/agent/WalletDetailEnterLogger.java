/*
 * Coroutine block that records one wallet_detail_page_enter event through the view model's
 * eventTracker and returns. create builds a fresh instance bound to the same view model, and
 * invoke runs it at once. There is no suspension point, so the event is logged within a single
 * call.
 */
package com.zq.zqbao.feature.agent;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class WalletDetailEnterLogger extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final AgentWalletDetailViewModel this$0;

    public WalletDetailEnterLogger(AgentWalletDetailViewModel detailViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = detailViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope passed in is not kept; only the view model carries over.
        return new WalletDetailEnterLogger(this.this$0, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((WalletDetailEnterLogger) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before anything is logged.
        ResultKt.throwOnFailure(obj);
        // Each run logs exactly one event, so running the block twice logs it twice.
        AgentEventLogKt.logEvent(this.this$0.eventTracker, "wallet_detail_page_enter", "");
        return Unit.INSTANCE;
    }
}
