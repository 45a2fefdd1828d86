/*
 * Saves a double as text under the advCoin string preference through a suspend lambda over
 * MutablePreferences; invoke hands the receiver to create, which builds a bound copy, and then
 * calls invokeSuspend on it.
 */
package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SecondDoubleAsStringEdit extends SuspendLambda implements Function2<MutablePreferences, Continuation<? super Unit>, Object> {
    public Object L$0;
    /**
     * The captured double, passed unchanged into each copy that create makes.
     */
    public final double $value;

    public SecondDoubleAsStringEdit(double d, Continuation continuation) {
        super(2, continuation);
        this.$value = d;
    }

    public final Continuation create(Object value, Continuation<?> $completion) {
        SecondDoubleAsStringEdit secondDoubleAsStringEdit = new SecondDoubleAsStringEdit(this.$value, $completion);
        secondDoubleAsStringEdit.L$0 = value;
        return secondDoubleAsStringEdit;
    }

    public final Object invoke(MutablePreferences p1, Continuation<? super Unit> p2) {
        return ((SecondDoubleAsStringEdit) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        ((MutablePreferences) L$0).set(AppPreferences.advCoin, String.valueOf($value));
        return Unit.INSTANCE;
    }
}
