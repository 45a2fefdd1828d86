/*
 * Coroutine effect holding a QuestionViewModel and a dismiss callback; each run only rethrows a
 * failed prior result and otherwise completes with Unit.
 */
package com.zq.zqbao.feature.question;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * 关闭时处理
 */
public final class DismissEffect extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Function0 onDismiss;
    public final QuestionViewModel viewModel;

    public DismissEffect(QuestionViewModel viewModel, Function0 onDismiss, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Builds a new instance per run, so each launch gets its own continuation while sharing
        // the same view model and callback.
        return new DismissEffect(viewModel, onDismiss, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        DismissEffect effect = (DismissEffect) create(p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure result is rethrown here instead of reaching the return.
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }

}
