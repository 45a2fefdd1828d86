/*
 * Writes twoauthWithdrawThreshold as text into a MutablePreferences. A null or blank
 * $withdrawThreshold falls back to "0.1", so the key always ends up non-blank.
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

public final class SetDefaultedZeroPointOne extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    /**
     * Threshold text captured at construction; create copies it into each new instance.
     */
    public final String $withdrawThreshold;

    public SetDefaultedZeroPointOne(String str, Continuation continuation) {
        super(2, continuation);
        this.$withdrawThreshold = str;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        SetDefaultedZeroPointOne setDefaultedZeroPointOne = new SetDefaultedZeroPointOne(this.$withdrawThreshold, continuation);
        setDefaultedZeroPointOne.L$0 = obj;
        return setDefaultedZeroPointOne;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((SetDefaultedZeroPointOne) create((MutablePreferences) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        String str;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        // The value is kept as a string with no numeric parsing or range check, so "1.50" stays
        // "1.50" and "abc" is stored as "abc".
        Preferences.Key<String> key = AppPreferences.twoauthWithdrawThreshold;
        String str2 = this.$withdrawThreshold;
        // isBlank covers "" and whitespace-only input; such input is turned into null and then
        // defaulted.
        if (str2 == null || StringsKt.isBlank(str2)) {
            str2 = null;
        }
        // Example: null or "   " stores "0.1", while "0.5" stores "0.5".
        if (str2 == null) {
            str = "0.1";
        } else {
            str = str2;
        }
        mutablePreferences.set(key, str);
        return Unit.INSTANCE;
    }
}
