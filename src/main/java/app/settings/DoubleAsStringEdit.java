/*
 * Writes one double into the string preference advCash as its decimal text, as a suspend lambda
 * over MutablePreferences: create binds the preferences to a fresh copy, and invoke runs create
 * and then invokeSuspend.
 */
package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DoubleAsStringEdit extends SuspendLambda implements Function2<MutablePreferences, Continuation<? super Unit>, Object> {
    /**
     * Holds the MutablePreferences receiver that create sets; invokeSuspend casts it back before
     * writing.
     */
    public Object L$0;
    public final double $value;

    public DoubleAsStringEdit(double d, Continuation continuation) {
        super(2, continuation);
        this.$value = d;
    }

    public final Continuation create(Object value, Continuation<?> $completion) {
        DoubleAsStringEdit doubleAsStringEdit = new DoubleAsStringEdit(this.$value, $completion);
        doubleAsStringEdit.L$0 = value;
        return doubleAsStringEdit;
    }

    public final Object invoke(MutablePreferences p1, Continuation<? super Unit> p2) {
        return ((DoubleAsStringEdit) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        ((MutablePreferences) L$0).set(AppPreferences.advCash, String.valueOf($value));
        return Unit.INSTANCE;
    }
}
