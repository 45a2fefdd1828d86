/*
 * Writes a string into the deviceId preference. create gives a copy holding the string to the
 * MutablePreferences under edit, and invokeSuspend sets it in a single step without suspending.
 */
package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetStringPref extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final String value;

    /**
     * Arity 2 covers the preferences argument and the continuation passed to invoke.
     */
    public SetStringPref(String value, Continuation completion) {
        super(2, completion);
        this.value = value;
    }

    @Override
    public final Continuation create(Object preferences, Continuation completion) {
        // Each edit gets a new instance carrying the same string and its own preferences field.
        SetStringPref lambda = new SetStringPref(this.value, completion);
        lambda.preferences = preferences;
        return lambda;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        // invoke builds the bound copy and runs its body immediately with Unit.
        return ((SetStringPref)this.create((MutablePreferences)preferences, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Once any carried failure is rethrown, the string is stored as given, with no trimming or
        // blank check.
        ResultKt.throwOnFailure(result);
        ((MutablePreferences)this.preferences).set(AppPreferences.deviceId, this.value);
        return Unit.INSTANCE;
    }
}
