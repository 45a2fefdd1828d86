/*
 * Coroutine body that hands an Alipay authorization result to CashWithdrawViewModel. create copies
 * the captured view model, status and authCode onto a new instance bound to a continuation. invoke
 * builds that copy and runs its body, and invokeSuspend clears authInfo and then calls
 * handleAlipayAuthResult. The body has no suspension point, so it completes in a single call.
 */
package com.zq.zqbao.feature.agent;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadAgentDataCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CashWithdrawViewModel viewModel;
    public final String status;
    public final String authCode;

    public LoadAgentDataCoroutine(CashWithdrawViewModel cashWithdrawViewModel, String str, String str2, Continuation continuation) {
        super(2, continuation);
        this.viewModel = cashWithdrawViewModel;
        this.status = str;
        this.authCode = str2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String str = this.status;
        String str2 = this.authCode;
        return new LoadAgentDataCoroutine(this.viewModel, str, str2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh instance for each launch keeps the captured values tied to that run. The value
        // that invokeSuspend returns is dropped and Unit is returned instead.
        LoadAgentDataCoroutine loadAgentDataCoroutine = (LoadAgentDataCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loadAgentDataCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CashWithdrawViewModel cashWithdrawViewModel = this.viewModel;
        cashWithdrawViewModel.authInfo.setValue(null);
        cashWithdrawViewModel.handleAlipayAuthResult(this.status, this.authCode);
        return Unit.INSTANCE;
    }
}
