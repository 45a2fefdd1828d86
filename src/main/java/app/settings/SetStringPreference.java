/*
 * Stores the captured $value under pushConfigJson in a MutablePreferences, replacing any earlier
 * value. The text is kept verbatim: it is not parsed or checked as JSON here.
 */
package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetStringPreference extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    /**
     * Text captured at construction and copied into each instance that create builds.
     */
    public final String $value;

    public SetStringPreference(String str, Continuation continuation) {
        super(2, continuation);
        this.$value = str;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call gets its own instance holding $value and the preferences argument in L$0.
        SetStringPreference setStringPreference = new SetStringPreference(this.$value, continuation);
        setStringPreference.L$0 = obj;
        return setStringPreference;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((SetStringPreference) create((MutablePreferences) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only for a failed Result; through invoke the value is Unit, so the write always
        // follows.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.L$0).set(AppPreferences.pushConfigJson, this.$value);
        return Unit.INSTANCE;
    }
}
