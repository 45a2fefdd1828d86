/*
 * Coroutine effect that only completes: each run rethrows a failed result and otherwise returns
 * Unit, leaving the held view model untouched.
 */
package com.zq.zqbao.feature.question;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

/**
 * 空操作效果
 */
public final class NoOpEffect extends SuspendLambda implements Function2<Object, Object, Object> {

    public final QuestionViewModel viewModel;

    public NoOpEffect(QuestionViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new NoOpEffect(viewModel, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A new instance per call binds the given continuation; the first argument is ignored and
        // Unit is returned.
        NoOpEffect effect = (NoOpEffect) create(p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }

}
