/*
 * Coroutine body that, when started, clears the view model's pending auth result and then passes
 * the captured auth code and state to addOnSuccess. It runs straight through without suspending,
 * and FuliErrorReportCoroutine follows the same path with fixed values.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FuliLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WithdrawViewModel2 viewModel;
    public final String authCode;
    public final String authState;

    public FuliLoadCoroutine(WithdrawViewModel2 viewModel, String authCode, String authState, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.authCode = authCode;
        this.authState = authState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each start copies the captured code and state into a fresh instance; the scope argument
        // is not used.
        String authCode = this.authCode;
        String authState = this.authState;
        return new FuliLoadCoroutine(this.viewModel, authCode, authState, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        FuliLoadCoroutine coroutine = (FuliLoadCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        WithdrawViewModel2 viewModel = this.viewModel;
        // The auth result is consumed before addOnSuccess runs, so the two calls happen in this
        // order on every start.
        viewModel.consumeAuthResult();
        viewModel.addOnSuccess(this.authCode, this.authState);
        return Unit.INSTANCE;
    }
}
