package com.zq.zqbao.feature.agent;

import kotlin.jvm.functions.Function2;

/**
 * Passes an Alipay auth result (status and auth code) to the view model. The body finishes without
 * suspending.
 */
public final class LoadAgentDataCoroutine extends O4.i implements Function2 {
    public final CashWithdrawViewModel viewModel;
    public final String status;
    public final String authCode;

    public LoadAgentDataCoroutine(CashWithdrawViewModel cashWithdrawViewModel, String str, String str2, M4.f continuation) {
        super(2, continuation);
        this.viewModel = cashWithdrawViewModel;
        this.status = str;
        this.authCode = str2;
    }

    @Override
    public final M4.f create(Object obj, M4.f continuation) {
        String str = this.status;
        String str2 = this.authCode;
        return new LoadAgentDataCoroutine(this.viewModel, str, str2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh copy through create, so one instance can be invoked repeatedly.
        // The body's result is dropped and unit is returned.
        LoadAgentDataCoroutine loadAgentDataCoroutine = (LoadAgentDataCoroutine) create((h5.v_2) obj, (M4.f) obj2);
        I4.A_2 unit = I4.A_2.a;
        loadAgentDataCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N4.a_2 coroutineSingletons = N4.a_2.COROUTINE_SUSPENDED;
        a.a_2.s(obj);
        CashWithdrawViewModel cashWithdrawViewModel = this.viewModel;
        // authInfo is given null before the auth result is handled, never after.
        cashWithdrawViewModel.authInfo.j(null);
        cashWithdrawViewModel.handleAlipayAuthResult(this.status, this.authCode);
        return I4.A_2.a;
    }
}
