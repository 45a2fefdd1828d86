/*
 * Coroutine effect that, on each run, shows a toast through the view model's event tracker with
 * code 1004 and then refreshes the coin balance.
 */
package com.zq.zqbao.feature.question;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

public final class ReloadQuestionEffect extends SuspendLambda implements Function2<Object, Object, Object> {

    public final QuestionViewModel viewModel;

    public ReloadQuestionEffect(QuestionViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ReloadQuestionEffect(viewModel, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each call builds a copy tied to the new continuation; the first argument is ignored and
        // the body runs to completion without suspending.
        ReloadQuestionEffect effect = (ReloadQuestionEffect) create(p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed prior result is rethrown before any toast or refresh happens.
        ResultKt.throwOnFailure(result);

        QuestionViewModel viewModel = this.viewModel;
        viewModel.getEventTracker().showToast(1004, null);
        viewModel.refreshCoinBalance();

        return Unit.INSTANCE;
    } 

}
