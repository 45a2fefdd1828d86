/*
 * Coroutine lambda that tests one connection state value. create stores the incoming state in a
 * new instance, invoke runs that instance at once, and invokeSuspend returns a boxed Boolean that
 * is true only for CONNECTED. It never suspends, so the answer comes back from the first
 * invocation.
 */
package com.zq.zqbao.feature.sleep;

import com.zq.zqbao.data.remote.websocket.ConnectionState;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ConnectedStateCheck extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Set only through create. invoke casts its first argument to ConnectionState, so a value of
    * any other type fails there with ClassCastException.
    */
   public Object connectionState;

   public ConnectedStateCheck(int arity, Continuation continuation) {
      super(arity, continuation);
   }

   @Override
   public final Continuation create(Object connectionState, Continuation completion) {
      // Each invocation works on a new instance, so the receiver's own field is never overwritten
      // by create.
      ConnectedStateCheck check = new ConnectedStateCheck(2, completion);
      check.connectionState = connectionState;
      return check;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      ConnectedStateCheck check = (ConnectedStateCheck)this.create((ConnectionState)p1, (Continuation)p2);
      return check.invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object value) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      // This rethrows only if the resume value carries a failure. invoke passes Unit, so it does
      // not throw on that path.
      ResultKt.throwOnFailure(value);
      // The == test compares references, and a null state yields false.
      return ((ConnectionState)this.connectionState) == ConnectionState.CONNECTED;
   }
}
