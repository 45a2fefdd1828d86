/*
 * Writes true to the isClick preference. create attaches a copy to the preferences being edited,
 * and invokeSuspend performs the one set and completes without suspension.
 */
package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetTruePrefB extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;

    /**
     * The arity is passed in by the caller. create always uses 2, for the preferences argument and
     * the continuation.
     */
    public SetTruePrefB(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object preferences, Continuation completion) {
        // No value is captured, so each copy carries only its completion and its preferences.
        SetTruePrefB lambda = new SetTruePrefB(2, completion);
        lambda.preferences = preferences;
        return lambda;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        // invoke builds the bound copy and runs its body immediately with Unit.
        return ((SetTruePrefB)this.create((MutablePreferences)preferences, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // After any carried failure is rethrown, isClick is set to true. A repeated run leaves it
        // true.
        ResultKt.throwOnFailure(result);
        ((MutablePreferences)this.preferences).set(AppPreferences.isClick, Boxing.boxBoolean(true));
        return Unit.INSTANCE;
    }
}
