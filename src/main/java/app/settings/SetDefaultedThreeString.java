/*
 * Writes twoauthDailyFailLimit as text into a MutablePreferences. A null or blank $dailyFailLimit
 * falls back to "3", so the key always gets a non-blank string.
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

public final class SetDefaultedThreeString extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    /**
     * Limit text captured at construction; create copies it into each new instance.
     */
    public final String $dailyFailLimit;

    public SetDefaultedThreeString(String str, Continuation continuation) {
        super(2, continuation);
        this.$dailyFailLimit = str;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        SetDefaultedThreeString setDefaultedThreeString = new SetDefaultedThreeString(this.$dailyFailLimit, continuation);
        setDefaultedThreeString.L$0 = obj;
        return setDefaultedThreeString;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((SetDefaultedThreeString) create((MutablePreferences) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        String str;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        // The value stays a string and is never parsed, so a non-numeric input such as "ten" is
        // stored exactly as given.
        Preferences.Key<String> key = AppPreferences.twoauthDailyFailLimit;
        String str2 = this.$dailyFailLimit;
        // Blank means empty or whitespace only, so both "" and "  " become null here and then take
        // the default.
        if (str2 == null || StringsKt.isBlank(str2)) {
            str2 = null;
        }
        // Example: null stores "3", while "5" stores "5" and " 5" keeps its leading space.
        if (str2 == null) {
            str = "3";
        } else {
            str = str2;
        }
        mutablePreferences.set(key, str);
        return Unit.INSTANCE;
    }
}
