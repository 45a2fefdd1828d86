/*
 * Empties a MutablePreferences in one step. invoke hands the preferences to create, which binds
 * them to a fresh instance. invokeSuspend on that instance then checks the incoming result and
 * calls clear, which drops every stored key.
 */
package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ClearAllPreferences extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the MutablePreferences bound by create. invokeSuspend casts it back, so any other
     * object stored here fails with ClassCastException.
     */
    public Object L$0;

    public ClearAllPreferences(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        ClearAllPreferences clearAllPreferences = new ClearAllPreferences(2, continuation);
        clearAllPreferences.L$0 = obj;
        return clearAllPreferences;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((ClearAllPreferences) create((MutablePreferences) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only when the value passed in is a failed Result; invoke passes Unit, so calls
        // made through invoke go straight on to the clear.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.L$0).clear();
        return Unit.INSTANCE;
    }
}
