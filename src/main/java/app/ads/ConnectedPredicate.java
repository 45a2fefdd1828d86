/*
 * Suspend lambda that tests whether the value it receives is ConnectionState.CONNECTED and returns
 * a boxed Boolean. create stores the received value in L$0 on a fresh instance, and invoke runs
 * that instance's invokeSuspend at once, so each test works on its own copy and never suspends.
 */
package app.ads;

import com.zq.zqbao.data.remote.websocket.ConnectionState;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.Unit;

public final class ConnectedPredicate extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ConnectedPredicate connectedPredicate = new ConnectedPredicate(2, continuation);
        connectedPredicate.L$0 = obj;
        return connectedPredicate;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ConnectedPredicate) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Identity comparison: any other state, or null, gives false.
        return Boolean.valueOf(this.L$0 == ConnectionState.CONNECTED);
    }

    public ConnectedPredicate(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
