/*
 * Stores the captured $refreshToken under the refreshToken key of a MutablePreferences, replacing
 * any earlier value. No trimming or blank check is done.
 */
package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetTextPreference extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    /**
     * Token text captured at construction and copied into each instance made by create.
     */
    public final String $refreshToken;

    public SetTextPreference(String str, Continuation continuation) {
        super(2, continuation);
        this.$refreshToken = str;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh instance per call carries the token and binds the preferences argument in L$0
        // for invokeSuspend.
        SetTextPreference setTextPreference = new SetTextPreference(this.$refreshToken, continuation);
        setTextPreference.L$0 = obj;
        return setTextPreference;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((SetTextPreference) create((MutablePreferences) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only when a failed Result is passed in; invoke passes Unit, so the write runs.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.L$0).set(AppPreferences.refreshToken, this.$refreshToken);
        return Unit.INSTANCE;
    }
}
