/*
 * Coroutine body that hands a stored FrameLayout to a Function1 callback. invoke builds a fresh
 * copy through create and calls invokeSuspend directly. With no suspension point, the callback
 * runs inside that call and the result is Unit.
 */
package com.zq.zqbao.feature.caipumine;

import android.widget.FrameLayout;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LayoutInflateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Receives the layout; whatever it returns is discarded.
     */
    public final Function1 $callback;
    public final FrameLayout $layout;

    /**
     * Arity 2 matches the (scope, continuation) shape of Function2.
     */
    public LayoutInflateCoroutine(Function1 callback, FrameLayout frameLayout, Continuation continuation) {
        super(2, continuation);
        this.$callback = callback;
        this.$layout = frameLayout;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        return new LayoutInflateCoroutine(this.$callback, this.$layout, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object coroutineScope, Object continuation) {
        LayoutInflateCoroutine coroutine = (LayoutInflateCoroutine) create((kotlinx.coroutines.CoroutineScope) coroutineScope,
                (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        // A failed resume is rethrown here, so the callback is never called with a failed result.
        ResultKt.throwOnFailure(result);
        this.$callback.invoke(this.$layout);
        return Unit.INSTANCE;
    }
}
