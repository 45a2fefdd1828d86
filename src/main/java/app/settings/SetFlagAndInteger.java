/*
 * Marks the device as activated. It sets deviceActivated to true and stores the captured
 * $activateId under activateId, writing both into the same MutablePreferences so they land
 * together.
 */
package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetFlagAndInteger extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    /**
     * Any int is accepted, including zero or a negative value, and is written unchanged.
     */
    public final int $activateId;

    public SetFlagAndInteger(int i, Continuation continuation) {
        super(2, continuation);
        this.$activateId = i;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies $activateId into a new instance and binds the preferences argument in L$0. invoke
        // then runs invokeSuspend on that copy with Unit.
        SetFlagAndInteger setFlagAndInteger = new SetFlagAndInteger(this.$activateId, continuation);
        setFlagAndInteger.L$0 = obj;
        return setFlagAndInteger;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((SetFlagAndInteger) create((MutablePreferences) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        // deviceActivated is set to true with no condition; nothing here writes false to it.
        mutablePreferences.set(AppPreferences.deviceActivated, Boolean.TRUE);
        mutablePreferences.set(AppPreferences.activateId, new Integer(this.$activateId));
        return Unit.INSTANCE;
    }
}
