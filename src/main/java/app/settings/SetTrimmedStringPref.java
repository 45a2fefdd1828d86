/*
 * Sets fuliName to a trimmed string, or removes the key when nothing but whitespace is given.
 * create binds a copy holding the raw string to the MutablePreferences, and invokeSuspend
 * normalises the string, then either writes or removes the key.
 */
package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class SetTrimmedStringPref extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final String value;

    /**
     * The value may be null. Trimming is left to invokeSuspend.
     */
    public SetTrimmedStringPref(String value, Continuation completion) {
        super(2, completion);
        this.value = value;
    }

    @Override
    public final Continuation create(Object preferences, Continuation completion) {
        // The new copy receives the raw, untrimmed string.
        SetTrimmedStringPref lambda = new SetTrimmedStringPref(this.value, completion);
        lambda.preferences = preferences;
        return lambda;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        // invoke builds the bound copy and runs it at once with Unit.
        return ((SetTrimmedStringPref)this.create((MutablePreferences)preferences, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        MutablePreferences prefs = (MutablePreferences)this.preferences;
        String value = this.value;
        String trimmed;
        if (value != null) {
            // Leading and trailing whitespace are dropped. For example, "  abc " becomes "abc".
            trimmed = StringsKt.trim((CharSequence)value).toString();
        } else {
            trimmed = null;
        }

        // A null input becomes the empty string, so that it falls into the blank branch below.
        if (trimmed == null) {
            trimmed = "";
        }

        // A blank result removes the key instead of storing empty text. For example, null and "
        // " remove fuliName, while " abc " stores "abc".
        if (StringsKt.isBlank(trimmed)) {
            prefs.remove(AppPreferences.fuliName);
        } else {
            prefs.set(AppPreferences.fuliName, trimmed);
        }

        return Unit.INSTANCE;
    }
}
