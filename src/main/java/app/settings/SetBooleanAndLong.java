/*
 * Records teen-mode state in a MutablePreferences. It sets teenModeEnabled, teenModeHasPassword
 * and the teenModeUpdatedAt timestamp from the captured values. When there is no password it also
 * drops teenModePasswordHash, so a stored hash remains only next to hasPassword true.
 */
package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetBooleanAndLong extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final boolean $enabled;
    public final boolean $hasPassword;
    /**
     * Written to teenModeUpdatedAt unchanged; create copies it into each new instance along with
     * both flags.
     */
    public final long $now;

    public SetBooleanAndLong(boolean z, boolean z2, long j, Continuation continuation) {
        super(2, continuation);
        this.$enabled = z;
        this.$hasPassword = z2;
        this.$now = j;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        SetBooleanAndLong setBooleanAndLong = new SetBooleanAndLong(this.$enabled, this.$hasPassword, this.$now, continuation);
        setBooleanAndLong.L$0 = obj;
        return setBooleanAndLong;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((SetBooleanAndLong) create((MutablePreferences) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        // All three values are set in one pass over the same MutablePreferences, so the enabled
        // flag, password flag and timestamp are written together.
        mutablePreferences.set(AppPreferences.teenModeEnabled, this.$enabled);
        mutablePreferences.set(AppPreferences.teenModeHasPassword, this.$hasPassword);
        mutablePreferences.set(AppPreferences.teenModeUpdatedAt, new Long(this.$now));
        // The hash is removed only in the false case. With $hasPassword true, any existing
        // teenModePasswordHash is left as it was and not replaced here.
        if (!this.$hasPassword) {
            mutablePreferences.remove(AppPreferences.teenModePasswordHash);
        }
        return Unit.INSTANCE;
    }
}
