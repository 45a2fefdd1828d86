/*
 * Stores the captured int under questionFkMax in a MutablePreferences, boxing it as an Integer.
 * The value is written unchanged, with no clamping or check.
 */
package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetIntegerPreference extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    /**
     * Any int is stored as given: 0, negative numbers and Integer.MAX_VALUE all pass through
     * untouched.
     */
    public final int $value;

    public SetIntegerPreference(int i, Continuation continuation) {
        super(2, continuation);
        this.$value = i;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call builds a fresh instance carrying the same $value and the preferences argument
        // in L$0.
        SetIntegerPreference setIntegerPreference = new SetIntegerPreference(this.$value, continuation);
        setIntegerPreference.L$0 = obj;
        return setIntegerPreference;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((SetIntegerPreference) create((MutablePreferences) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only on a failed Result; through invoke the value is Unit, so the write runs.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.L$0).set(AppPreferences.questionFkMax, new Integer(this.$value));
        return Unit.INSTANCE;
    }
}
