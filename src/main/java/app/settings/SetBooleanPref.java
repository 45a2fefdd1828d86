/*
 * Writes a boolean, fixed when the object is built, into the musicOn preference. create binds a
 * copy to the MutablePreferences being edited, and invokeSuspend does a single write and returns
 * Unit with no suspension point.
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

public final class SetBooleanPref extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final boolean value;

    public SetBooleanPref(boolean value, Continuation completion) {
        super(2, completion);
        this.value = value;
    }

    @Override
    public final Continuation create(Object preferences, Continuation completion) {
        // This is a fresh instance per edit. It carries the same value but gets its own
        // preferences field, so one template can serve many edits.
        SetBooleanPref lambda = new SetBooleanPref(this.value, completion);
        lambda.preferences = preferences;
        return lambda;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        // invoke runs the new copy at once with Unit as its starting result. The receiving
        // instance is left unchanged.
        return ((SetBooleanPref)this.create((MutablePreferences)preferences, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failure carried in result is rethrown before musicOn is written. Boxing wraps the
        // primitive for the generic set.
        ResultKt.throwOnFailure(result);
        ((MutablePreferences)this.preferences).set(AppPreferences.musicOn, Boxing.boxBoolean(this.value));
        return Unit.INSTANCE;
    }
}
