/*
 * Coroutine body that, once started in a scope, consumes the pending auth result on
 * WithdrawViewModel2 and then records it through addOnSuccess with the fixed code "error" and an
 * empty state, unlike FuliLoadCoroutine which passes the real code and state.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FuliErrorReportCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WithdrawViewModel2 viewModel;

    public FuliErrorReportCoroutine(WithdrawViewModel2 viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The scope argument is ignored; each start gets a new instance bound to the same view
        // model.
        return new FuliErrorReportCoroutine(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        FuliErrorReportCoroutine coroutine = (FuliErrorReportCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown here before any view-model call is made.
        ResultKt.throwOnFailure(result);
        WithdrawViewModel2 viewModel = this.viewModel;
        viewModel.consumeAuthResult();
        viewModel.addOnSuccess("error", "");
        return Unit.INSTANCE;
    }
}
