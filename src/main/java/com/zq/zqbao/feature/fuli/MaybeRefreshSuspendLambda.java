/*
 * Coroutine body that refreshes FuliViewModel data only for a logged-in user; the login flag is
 * fixed when the lambda is built.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class MaybeRefreshSuspendLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final boolean $isLoggedIn;
    public final FuliViewModel this$0;

    /**
     * Arity is 2, for the scope and continuation parameters.
     */
    public MaybeRefreshSuspendLambda(boolean z, FuliViewModel fuliViewModel, Continuation continuation) {
        super(2, continuation);
        this.$isLoggedIn = z;
        this.this$0 = fuliViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // The scope argument is dropped; only the captured flag and view model are copied into the
        // new instance.
        return new MaybeRefreshSuspendLambda(this.$isLoggedIn, this.this$0, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((MaybeRefreshSuspendLambda) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // When $isLoggedIn is false the body does nothing and still completes with Unit; in either
        // case the body never suspends.
        if (this.$isLoggedIn) {
            this.this$0.maybeRefreshData();
        }
        return Unit.INSTANCE;
    }
}
