/*
 * Puts an int into the flowType preference. create binds a copy holding the number to the
 * preferences being edited, and invokeSuspend performs the single write and completes without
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

public final class SetIntPref extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final int value;

    /**
     * Arity 2 matches the preferences argument and the continuation passed to invoke.
     */
    public SetIntPref(int value, Continuation completion) {
        super(2, completion);
        this.value = value;
    }

    @Override
    public final Continuation create(Object preferences, Continuation completion) {
        // A new instance per edit keeps the captured int and gets its own preferences field.
        SetIntPref lambda = new SetIntPref(this.value, completion);
        lambda.preferences = preferences;
        return lambda;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        // invoke creates the bound copy and executes it immediately with Unit.
        return ((SetIntPref)this.create((MutablePreferences)preferences, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A carried failure is rethrown first. Otherwise the int is stored unchanged, with no
        // range check.
        ResultKt.throwOnFailure(result);
        ((MutablePreferences)this.preferences).set(AppPreferences.flowType, this.value);
        return Unit.INSTANCE;
    }
}
