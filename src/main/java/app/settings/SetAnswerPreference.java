/*
 * Writes the twoauthScenes string into a MutablePreferences. A null or blank $scenes is replaced
 * with "answer", so the key always ends up holding a non-blank value.
 */
package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class SetAnswerPreference extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    /**
     * Scenes text captured at construction. create passes it on to each new instance, so every run
     * writes the same input.
     */
    public final String $scenes;

    public SetAnswerPreference(String str, Continuation continuation) {
        super(2, continuation);
        this.$scenes = str;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        SetAnswerPreference setAnswerPreference = new SetAnswerPreference(this.$scenes, continuation);
        setAnswerPreference.L$0 = obj;
        return setAnswerPreference;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((SetAnswerPreference) create((MutablePreferences) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        String str;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        Preferences.Key<String> key = AppPreferences.twoauthScenes;
        String str2 = this.$scenes;
        // isBlank is true for "" and for whitespace-only text, so "   " is treated like null. A
        // non-blank value such as " sms " is kept as is, spaces included.
        if (str2 == null || StringsKt.isBlank(str2)) {
            str2 = null;
        }
        // Example: null or "" stores "answer", while "qr" stores "qr".
        if (str2 == null) {
            str = "answer";
        } else {
            str = str2;
        }
        mutablePreferences.set(key, str);
        return Unit.INSTANCE;
    }
}
