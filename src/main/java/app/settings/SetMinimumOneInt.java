/*
 * Stores teenModeLimitMinutes in a MutablePreferences, raising any value below 1 to 1. The stored
 * limit is therefore always at least one minute.
 */
package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetMinimumOneInt extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    /**
     * Raw minutes captured at construction; create copies it, and the clamp is applied only when
     * invokeSuspend writes.
     */
    public final int $minutes;

    public SetMinimumOneInt(int i, Continuation continuation) {
        super(2, continuation);
        this.$minutes = i;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        SetMinimumOneInt setMinimumOneInt = new SetMinimumOneInt(this.$minutes, continuation);
        setMinimumOneInt.L$0 = obj;
        return setMinimumOneInt;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((SetMinimumOneInt) create((MutablePreferences) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.L$0).set(AppPreferences.teenModeLimitMinutes, new Integer(this.$minutes >= 1 ? this.$minutes : 1));
        return Unit.INSTANCE;
    }
}
