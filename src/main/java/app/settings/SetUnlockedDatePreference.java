/*
 * Stores the captured $todayDate under teenModeUnlockedDate in a MutablePreferences, replacing any
 * earlier value. RemoveThreePreferences deletes this same key.
 */
package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetUnlockedDatePreference extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    /**
     * Date text captured at construction; its format is not checked and it is stored exactly as
     * given.
     */
    public final String $todayDate;

    public SetUnlockedDatePreference(String str, Continuation continuation) {
        super(2, continuation);
        this.$todayDate = str;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call builds a new instance holding $todayDate, with the preferences argument in
        // L$0.
        SetUnlockedDatePreference setUnlockedDatePreference = new SetUnlockedDatePreference(this.$todayDate, continuation);
        setUnlockedDatePreference.L$0 = obj;
        return setUnlockedDatePreference;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((SetUnlockedDatePreference) create((MutablePreferences) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only on a failed Result; invoke passes Unit, so the date is always written.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.L$0).set(AppPreferences.teenModeUnlockedDate, this.$todayDate);
        return Unit.INSTANCE;
    }
}
