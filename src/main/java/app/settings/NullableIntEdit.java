/*
 * Sets or removes the adShowPosition int preference from a nullable captured Integer, through a
 * suspend lambda over MutablePreferences whose invoke binds the receiver through create and runs
 * invokeSuspend.
 */
package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class NullableIntEdit extends SuspendLambda implements Function2<MutablePreferences, Continuation<? super Unit>, Object> {
    public Object L$0;
    /**
     * A nullable Integer; null is accepted and handled in invokeSuspend rather than rejected.
     */
    public final Integer $value;

    public NullableIntEdit(Integer num, Continuation continuation) {
        super(2, continuation);
        this.$value = num;
    }

    public final Continuation create(Object value, Continuation<?> $completion) {
        NullableIntEdit nullableIntEdit = new NullableIntEdit(this.$value, $completion);
        nullableIntEdit.L$0 = value;
        return nullableIntEdit;
    }

    public final Object invoke(MutablePreferences p1, Continuation<? super Unit> p2) {
        return ((NullableIntEdit) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        MutablePreferences prefs = (MutablePreferences) L$0;
        Integer clean = this.$value;
        // A missing or negative value clears the entry.
        Integer stored = clean == null || clean.intValue() < 0 ? null : clean;
        if (stored == null) {
            // Removing the key, rather than writing a sentinel, lets a later read see the key as
            // absent.
            prefs.remove(AppPreferences.adShowPosition);
        } else {
            prefs.set(AppPreferences.adShowPosition, Boxing.boxInt(stored.intValue()));
        }
        return Unit.INSTANCE;
    }
}
