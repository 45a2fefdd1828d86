/*
 * Stores a given string unchanged under the ysxyUrl preference key through a suspend lambda over
 * MutablePreferences; invoke calls create to bind the receiver to a new instance and then runs
 * invokeSuspend.
 */
package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FifthStringValueEdit extends SuspendLambda implements Function2<MutablePreferences, Continuation<? super Unit>, Object> {
    public Object L$0;
    public final String $value;

    public FifthStringValueEdit(String str, Continuation continuation) {
        super(2, continuation);
        this.$value = str;
    }

    /**
     * Builds a fresh instance carrying the same captured string, so each run gets its own receiver
     * in L$0.
     */
    public final Continuation create(Object value, Continuation<?> $completion) {
        FifthStringValueEdit fifthStringValueEdit = new FifthStringValueEdit(this.$value, $completion);
        fifthStringValueEdit.L$0 = value;
        return fifthStringValueEdit;
    }

    public final Object invoke(MutablePreferences p1, Continuation<? super Unit> p2) {
        return ((FifthStringValueEdit) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object $result) {
        // Rethrows if the resumed result is a failure, before any write is made.
        ResultKt.throwOnFailure($result);
        ((MutablePreferences) L$0).set(AppPreferences.ysxyUrl, $value);
        return Unit.INSTANCE;
    }
}
