/*
 * Coroutine body that reports an error outcome to a WithdrawViewModel2. It first calls
 * consumeAuthResult and then addOnSuccess with key "error" and an empty value. invoke builds a
 * fresh copy through create, runs it at once and returns Unit without suspending.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class WithdrawViewModelErrorAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WithdrawViewModel2 owner;

    public WithdrawViewModelErrorAction(WithdrawViewModel2 owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        WithdrawViewModelErrorAction action = (WithdrawViewModelErrorAction) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The scope argument is not kept, so the copy carries only the owner.
        return new WithdrawViewModelErrorAction(this.owner, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        WithdrawViewModel2 viewModel = this.owner;
        // consumeAuthResult runs before addOnSuccess, on the same view model.
        viewModel.consumeAuthResult();
        viewModel.addOnSuccess("error", "");
        return Unit.INSTANCE;
    }
}
