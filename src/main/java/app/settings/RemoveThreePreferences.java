/*
 * Deletes three teen-mode entries, teenModeUsageDate, teenModeUsageSeconds and
 * teenModeUnlockedDate, from the MutablePreferences that invoke binds through create. No other key
 * is touched.
 */
package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RemoveThreePreferences extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;

    public RemoveThreePreferences(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance is made per call and the preferences argument goes into L$0, so the
        // instance invoke was called on keeps no reference to the preferences.
        RemoveThreePreferences removeThreePreferences = new RemoveThreePreferences(2, continuation);
        removeThreePreferences.L$0 = obj;
        return removeThreePreferences;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((RemoveThreePreferences) create((MutablePreferences) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if a failed Result is passed in; through invoke the value is Unit, so the
        // removals always run.
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        // Removing a key that is absent leaves the preferences as they were, so this works the
        // same on a store that never held these entries.
        mutablePreferences.remove(AppPreferences.teenModeUsageDate);
        mutablePreferences.remove(AppPreferences.teenModeUsageSeconds);
        mutablePreferences.remove(AppPreferences.teenModeUnlockedDate);
        return Unit.INSTANCE;
    }
}
