/*
 * Stores the captured $token string under the token key of a MutablePreferences, replacing any
 * earlier value. It does no trimming or blank check.
 */
package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetNamePreference extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    /**
     * Token text captured at construction and copied into each instance that create builds.
     */
    public final String $token;

    public SetNamePreference(String str, Continuation continuation) {
        super(2, continuation);
        this.$token = str;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh instance per call keeps the token and binds the preferences argument in L$0 for
        // invokeSuspend.
        SetNamePreference setNamePreference = new SetNamePreference(this.$token, continuation);
        setNamePreference.L$0 = obj;
        return setNamePreference;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((SetNamePreference) create((MutablePreferences) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only when a failed Result is passed in; invoke passes Unit, so the write
        // follows.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.L$0).set(AppPreferences.token, this.$token);
        return Unit.INSTANCE;
    }
}
