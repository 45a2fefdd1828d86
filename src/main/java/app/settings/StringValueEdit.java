/*
 * Writes a captured string verbatim to the vipListJson preference through a suspend lambda over
 * MutablePreferences; invoke calls create to get an instance bound to the receiver and then runs
 * invokeSuspend.
 */
package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StringValueEdit extends SuspendLambda implements Function2<MutablePreferences, Continuation<? super Unit>, Object> {
    public Object L$0;
    public final String $value;

    public StringValueEdit(String str, Continuation continuation) {
        super(2, continuation);
        this.$value = str;
    }

    public final Continuation create(Object value, Continuation<?> $completion) {
        StringValueEdit stringValueEdit = new StringValueEdit(this.$value, $completion);
        stringValueEdit.L$0 = value;
        return stringValueEdit;
    }

    /**
     * Runs the body at once on the bound copy, passing Unit as the starting result.
     */
    public final Object invoke(MutablePreferences p1, Continuation<? super Unit> p2) {
        return ((StringValueEdit) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        ((MutablePreferences) L$0).set(AppPreferences.vipListJson, $value);
        return Unit.INSTANCE;
    }
}
