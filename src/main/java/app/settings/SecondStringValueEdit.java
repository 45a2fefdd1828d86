/*
 * Stores a captured string unchanged under withdrawAmountListJson as a suspend lambda over
 * MutablePreferences; create binds the receiver to a fresh instance and invoke runs its
 * invokeSuspend.
 */
package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SecondStringValueEdit extends SuspendLambda implements Function2<MutablePreferences, Continuation<? super Unit>, Object> {
    public Object L$0;
    public final String $value;

    public SecondStringValueEdit(String str, Continuation continuation) {
        super(2, continuation);
        this.$value = str;
    }

    /**
     * Each call yields a new instance, so the receiver stored in L$0 belongs to that run only.
     */
    public final Continuation create(Object value, Continuation<?> $completion) {
        SecondStringValueEdit secondStringValueEdit = new SecondStringValueEdit(this.$value, $completion);
        secondStringValueEdit.L$0 = value;
        return secondStringValueEdit;
    }

    public final Object invoke(MutablePreferences p1, Continuation<? super Unit> p2) {
        return ((SecondStringValueEdit) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        ((MutablePreferences) L$0).set(AppPreferences.withdrawAmountListJson, $value);
        return Unit.INSTANCE;
    }
}
