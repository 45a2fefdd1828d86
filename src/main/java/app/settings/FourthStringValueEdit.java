/*
 * Sets the appListEnabled preference to a captured string, with no trimming or default, through a
 * suspend lambda over MutablePreferences whose invoke builds a bound copy with create and runs
 * invokeSuspend.
 */
package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FourthStringValueEdit extends SuspendLambda implements Function2<MutablePreferences, Continuation<? super Unit>, Object> {
    /**
     * Receives the MutablePreferences from create; it stays null on an instance built by the
     * constructor alone.
     */
    public Object L$0;
    public final String $value;

    public FourthStringValueEdit(String str, Continuation continuation) {
        super(2, continuation);
        this.$value = str;
    }

    public final Continuation create(Object value, Continuation<?> $completion) {
        FourthStringValueEdit fourthStringValueEdit = new FourthStringValueEdit(this.$value, $completion);
        fourthStringValueEdit.L$0 = value;
        return fourthStringValueEdit;
    }

    public final Object invoke(MutablePreferences p1, Continuation<? super Unit> p2) {
        return ((FourthStringValueEdit) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        ((MutablePreferences) L$0).set(AppPreferences.appListEnabled, $value);
        return Unit.INSTANCE;
    }
}
