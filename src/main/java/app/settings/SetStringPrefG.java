/*
 * Puts a string into the oaid preference. create gives a copy carrying the string to the
 * MutablePreferences under edit, and invokeSuspend performs the single set and completes without
 * suspending.
 */
package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetStringPrefG extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final String value;

    /**
     * Arity 2 covers the preferences argument and the continuation that invoke passes.
     */
    public SetStringPrefG(String value, Continuation completion) {
        super(2, completion);
        this.value = value;
    }

    @Override
    public final Continuation create(Object preferences, Continuation completion) {
        // A new instance per edit holds the same string and its own preferences field.
        SetStringPrefG lambda = new SetStringPrefG(this.value, completion);
        lambda.preferences = preferences;
        return lambda;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        // invoke makes the bound copy and runs it immediately with Unit.
        return ((SetStringPrefG)this.create((MutablePreferences)preferences, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // After any carried failure is rethrown, the string is stored unchanged, with no trimming
        // or blank check.
        ResultKt.throwOnFailure(result);
        ((MutablePreferences)this.preferences).set(AppPreferences.oaid, this.value);
        return Unit.INSTANCE;
    }
}
