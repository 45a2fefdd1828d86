/*
 * Deletes the two marquee entries, fuliMarqueeDismissedInSession and fuliMarqueeDismissDate, from
 * the MutablePreferences bound by create. All other keys stay as they are.
 */
package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RemoveTwoPreferences extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;

    public RemoveTwoPreferences(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call gets its own instance with the preferences argument in L$0. invoke then runs
        // invokeSuspend on that copy with Unit.
        RemoveTwoPreferences removeTwoPreferences = new RemoveTwoPreferences(2, continuation);
        removeTwoPreferences.L$0 = obj;
        return removeTwoPreferences;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((RemoveTwoPreferences) create((MutablePreferences) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only for a failed Result; invoke passes Unit, so the two removals follow.
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        // remove on a key that is not present changes nothing, so repeating this call is harmless.
        mutablePreferences.remove(AppPreferences.fuliMarqueeDismissedInSession);
        mutablePreferences.remove(AppPreferences.fuliMarqueeDismissDate);
        return Unit.INSTANCE;
    }
}
