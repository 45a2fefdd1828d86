/*
 * Stores a non-negative number under adMaxAmount as text. create copies the captured double onto a
 * new instance bound to the preferences being edited, and invokeSuspend clamps the number,
 * converts it and writes it in one step.
 */
package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

public final class SetClampedDoublePref extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final double value;

    public SetClampedDoublePref(double value, Continuation completion) {
        super(2, completion);
        this.value = value;
    }

    @Override
    public final Continuation create(Object preferences, Continuation completion) {
        // The new copy keeps the unclamped value. Clamping happens only inside invokeSuspend.
        SetClampedDoublePref lambda = new SetClampedDoublePref(this.value, completion);
        lambda.preferences = preferences;
        return lambda;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        // invoke builds a bound copy and runs its body immediately with Unit.
        return ((SetClampedDoublePref)this.create((MutablePreferences)preferences, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed incoming result is rethrown, and no key is written in that case.
        ResultKt.throwOnFailure(result);
        MutablePreferences prefs = (MutablePreferences)this.preferences;
        Preferences.Key key = AppPreferences.adMaxAmount;
        // coerceAtLeast raises negatives to zero before conversion. For example, -3.5 is stored as
        // "0.0", 0.0 stays "0.0", and 12.25 is stored as "12.25".
        prefs.set(key, String.valueOf(RangesKt.coerceAtLeast(this.value, 0.0D)));
        return Unit.INSTANCE;
    }
}
