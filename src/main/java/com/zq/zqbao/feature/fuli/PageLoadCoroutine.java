/*
 * A coroutine body that asks the WithdrawViewModel to select the tab captured at construction,
 * then completes with Unit. It never suspends. Each invoke builds a fresh instance with the same
 * model and index and runs it at once, so repeated calls each select the tab again.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PageLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WithdrawViewModel viewModel;
    public final int pageIndex;

    public PageLoadCoroutine(WithdrawViewModel model, int pageIndex, Continuation completion) {
        super(2, completion);
        this.viewModel = model;
        this.pageIndex = pageIndex;
    }
    @Override public Continuation create(Object value, Continuation completion) {
        PageLoadCoroutine c = new PageLoadCoroutine(viewModel, pageIndex, completion);
        return c;
    }
    @Override public Object invoke(Object p1, Object p2) { return ((PageLoadCoroutine)create(p1,(Continuation)p2)).invokeSuspend(Unit.INSTANCE); }
    @Override public Object invokeSuspend(Object result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // pageIndex is passed through unchanged, with no range check here. If the resume result
        // held a failure, this line is never reached.
        viewModel.selectTab(pageIndex);
        return Unit.INSTANCE;
    }
}
