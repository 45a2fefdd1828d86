/*
 * Reports a failed Alipay authorization to CashWithdrawViewModel from inside a coroutine: the body
 * clears authInfo and then calls handleAlipayAuthResult with status "error" and an empty auth
 * code. It follows the same create, invoke and invokeSuspend path as the other suspend lambdas
 * here, and it never suspends.
 */
package com.zq.zqbao.feature.agent;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShowErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CashWithdrawViewModel viewModel;

    public ShowErrorCoroutine(CashWithdrawViewModel cashWithdrawViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = cashWithdrawViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowErrorCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShowErrorCoroutine showErrorCoroutine = (ShowErrorCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        showErrorCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure Result, so the view model is not
        // touched in that case.
        ResultKt.throwOnFailure(obj);
        CashWithdrawViewModel cashWithdrawViewModel = this.viewModel;
        // authInfo is cleared first, so handleAlipayAuthResult already sees it as null.
        cashWithdrawViewModel.authInfo.setValue(null);
        cashWithdrawViewModel.handleAlipayAuthResult("error", "");
        return Unit.INSTANCE;
    }
}
