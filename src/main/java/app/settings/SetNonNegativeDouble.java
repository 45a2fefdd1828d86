/*
 * Stores rewardedEcpmYuan as text in a MutablePreferences, clamping negative amounts to zero
 * before String.valueOf turns the double into a string.
 */
package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetNonNegativeDouble extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    /**
     * Amount captured at construction and copied by create; the clamp happens only at write time.
     */
    public final double $yuan;

    public SetNonNegativeDouble(double d, Continuation continuation) {
        super(2, continuation);
        this.$yuan = d;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        SetNonNegativeDouble setNonNegativeDouble = new SetNonNegativeDouble(this.$yuan, continuation);
        setNonNegativeDouble.L$0 = obj;
        return setNonNegativeDouble;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((SetNonNegativeDouble) create((MutablePreferences) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.L$0).set(AppPreferences.rewardedEcpmYuan, String.valueOf(this.$yuan < 0.0d ? 0.0d : this.$yuan));
        return Unit.INSTANCE;
    }
}
