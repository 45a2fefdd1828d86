/*
 * Writes one int into two int preferences, adAdvCpTime and adInterstitialInterval, on the same
 * MutablePreferences inside a single suspend lambda; invoke binds the receiver through create and
 * runs invokeSuspend.
 */
package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class IntPairEdit extends SuspendLambda implements Function2<MutablePreferences, Continuation<? super Unit>, Object> {
    public Object L$0;
    public final int $value;

    public IntPairEdit(int i, Continuation continuation) {
        super(2, continuation);
        this.$value = i;
    }

    public final Continuation create(Object value, Continuation<?> $completion) {
        IntPairEdit intPairEdit = new IntPairEdit(this.$value, $completion);
        intPairEdit.L$0 = value;
        return intPairEdit;
    }

    public final Object invoke(MutablePreferences p1, Continuation<? super Unit> p2) {
        return ((IntPairEdit) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        MutablePreferences prefs = (MutablePreferences) L$0;
        // No clamping happens here: a value of -5 is stored as -5 under both keys, and
        // Boxing.boxInt turns it into the Integer the key expects.
        prefs.set(AppPreferences.adAdvCpTime, Boxing.boxInt($value));
        prefs.set(AppPreferences.adInterstitialInterval, Boxing.boxInt($value));
        return Unit.INSTANCE;
    }
}
