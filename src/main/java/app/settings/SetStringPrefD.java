/*
 * Writes a string under inviteConfigJson. create gives a copy holding the string to the
 * preferences under edit, and invokeSuspend sets the key once and returns Unit without suspending.
 */
package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetStringPrefD extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final String value;

    /**
     * The string is kept as text. Nothing here parses or validates it as JSON.
     */
    public SetStringPrefD(String value, Continuation completion) {
        super(2, completion);
        this.value = value;
    }

    @Override
    public final Continuation create(Object preferences, Continuation completion) {
        // Each edit gets its own instance with the same string and a separate preferences field.
        SetStringPrefD lambda = new SetStringPrefD(this.value, completion);
        lambda.preferences = preferences;
        return lambda;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        // invoke builds the bound copy and runs its body immediately with Unit.
        return ((SetStringPrefD)this.create((MutablePreferences)preferences, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Once a carried failure is rethrown, the text replaces the stored value as given, with no
        // trimming or blank check.
        ResultKt.throwOnFailure(result);
        ((MutablePreferences)this.preferences).set(AppPreferences.inviteConfigJson, this.value);
        return Unit.INSTANCE;
    }
}
