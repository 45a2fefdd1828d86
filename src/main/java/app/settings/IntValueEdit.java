/*
 * Stores a captured int under the intSetting preference as a suspend lambda over
 * MutablePreferences; create copies the value into a new instance holding the receiver, and invoke
 * runs that instance's invokeSuspend.
 */
package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class IntValueEdit extends SuspendLambda implements Function2<MutablePreferences, Continuation<? super Unit>, Object> {
    public Object L$0;
    /**
     * Captured at construction and carried into every copy that create makes.
     */
    public final int $value;

    public IntValueEdit(int i, Continuation continuation) {
        super(2, continuation);
        this.$value = i;
    }

    public final Continuation create(Object value, Continuation<?> $completion) {
        IntValueEdit intValueEdit = new IntValueEdit(this.$value, $completion);
        intValueEdit.L$0 = value;
        return intValueEdit;
    }

    public final Object invoke(MutablePreferences p1, Continuation<? super Unit> p2) {
        return ((IntValueEdit) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        ((MutablePreferences) L$0).set(AppPreferences.intSetting, Boxing.boxInt($value));
        return Unit.INSTANCE;
    }
}
