/*
 * Stores the captured $rate under appRate as text built by String.valueOf, so the key holds a
 * decimal string rather than a number.
 */
package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetDoublePreference extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    /**
     * Double captured at construction and copied into each instance made by create.
     */
    public final double $rate;

    public SetDoublePreference(double d, Continuation continuation) {
        super(2, continuation);
        this.$rate = d;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        SetDoublePreference setDoublePreference = new SetDoublePreference(this.$rate, continuation);
        setDoublePreference.L$0 = obj;
        return setDoublePreference;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((SetDoublePreference) create((MutablePreferences) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only for a failed Result; invoke passes Unit, so the write always follows.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.L$0).set(AppPreferences.appRate, String.valueOf(this.$rate));
        return Unit.INSTANCE;
    }
}
