/*
 * Coroutine body that passes one key and value pair to a WithdrawViewModel2. consumeAuthResult is
 * called first, then addOnSuccess with the stored key and value. invoke makes a fresh copy through
 * create, runs it immediately with Unit and returns Unit.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class WithdrawViewModelSetValueAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WithdrawViewModel2 owner;
    public final String key;
    public final String value;

    public WithdrawViewModelSetValueAction(WithdrawViewModel2 owner, String key, String value, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        WithdrawViewModelSetValueAction action = (WithdrawViewModelSetValueAction) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object input, Continuation continuation) {
        // The CoroutineScope argument is dropped, while owner, key and value are carried over, so
        // every copy sends the same pair.
        return new WithdrawViewModelSetValueAction(this.owner, this.key, this.value, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed Result passed in is rethrown here, before any view-model call.
        ResultKt.throwOnFailure(result);
        WithdrawViewModel2 viewModel = this.owner;
        viewModel.consumeAuthResult();
        viewModel.addOnSuccess(this.key, this.value);
        return Unit.INSTANCE;
    }
}
