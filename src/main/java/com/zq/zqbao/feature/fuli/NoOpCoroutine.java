/*
 * A two-parameter suspend lambda whose body only rethrows a failed resume result and otherwise
 * returns Unit. It never suspends, and it ignores both its input value and its completion's
 * outcome.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * 空操作协程
 */
public final class NoOpCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public NoOpCoroutine(int arity, Continuation completion) { super(arity, completion); }
    @Override public Continuation create(Object v, Continuation c) {
        // The new instance always gets arity 2, whatever arity this one was built with, and the
        // value argument is dropped.
        NoOpCoroutine cc = new NoOpCoroutine(2, c);
        return cc;
    }
    @Override public Object invoke(Object p1, Object p2) { return ((NoOpCoroutine)create(p1,(Continuation)p2)).invokeSuspend(Unit.INSTANCE); }
    @Override public Object invokeSuspend(Object result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // An exception in the resume result propagates from here, which is the only way this body
        // can fail.
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
