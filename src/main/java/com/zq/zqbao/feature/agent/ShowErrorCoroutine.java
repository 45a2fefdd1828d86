package com.zq.zqbao.feature.agent;

import kotlin.jvm.functions.Function2;

/**
 * Reports a failed Alipay auth to the view model, using the fixed status "error" and an empty auth
 * code.
 */
public final class ShowErrorCoroutine extends O4.i implements Function2 {
    public final CashWithdrawViewModel viewModel;

    public ShowErrorCoroutine(CashWithdrawViewModel cashWithdrawViewModel, M4.f continuation) {
        super(2, continuation);
        this.viewModel = cashWithdrawViewModel;
    }

    @Override
    public final M4.f create(Object obj, M4.f continuation) {
        return new ShowErrorCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShowErrorCoroutine showErrorCoroutine = (ShowErrorCoroutine) create((h5.v_2) obj, (M4.f) obj2);
        I4.A_2 unit = I4.A_2.a;
        showErrorCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N4.a_2 coroutineSingletons = N4.a_2.COROUTINE_SUSPENDED;
        a.a_2.s(obj);
        CashWithdrawViewModel cashWithdrawViewModel = this.viewModel;
        // Same order as the success path: authInfo is given null first, then the result is
        // handled.
        cashWithdrawViewModel.authInfo.j(null);
        cashWithdrawViewModel.handleAlipayAuthResult("error", "");
        return I4.A_2.a;
    }
}
