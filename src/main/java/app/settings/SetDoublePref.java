/*
 * Saves a double under the appDhrate key in text form. create binds a copy carrying the value to
 * the MutablePreferences under edit, and invokeSuspend writes it once without suspending.
 */
package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetDoublePref extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final double value;

    public SetDoublePref(double value, Continuation completion) {
        super(2, completion);
        this.value = value;
    }

    @Override
    public final Continuation create(Object preferences, Continuation completion) {
        // Each edit gets its own instance with the same value and a fresh preferences field.
        SetDoublePref lambda = new SetDoublePref(this.value, completion);
        lambda.preferences = preferences;
        return lambda;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        // invoke makes the bound copy and starts it directly with Unit.
        return ((SetDoublePref)this.create((MutablePreferences)preferences, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // After any carried failure is rethrown, the number is written with no range check as its
        // String.valueOf text. For example, 1.5 becomes "1.5", 2 becomes "2.0" and -4 becomes
        // "-4.0".
        ResultKt.throwOnFailure(result);
        ((MutablePreferences)this.preferences).set(AppPreferences.appDhrate, String.valueOf(this.value));
        return Unit.INSTANCE;
    }
}
