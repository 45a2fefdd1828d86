/*
 * Coroutine body that reloads FuliViewModel state: it calls refreshAllState and then refreshWallet
 * with false, in that order, without suspending itself.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RefreshAllStateSuspendLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final FuliViewModel this$0;

    public RefreshAllStateSuspendLambda(FuliViewModel fuliViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = fuliViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // A new instance per run keeps the same view model and ignores the scope argument.
        return new RefreshAllStateSuspendLambda(this.this$0, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((RefreshAllStateSuspendLambda) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Both calls run synchronously here; if refreshAllState throws, refreshWallet is skipped
        // and the exception fails the coroutine.
        this.this$0.refreshAllState();
        this.this$0.refreshWallet(false);
        return Unit.INSTANCE;
    }
}
