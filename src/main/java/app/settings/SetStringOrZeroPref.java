/*
 * Stores a trimmed string under mineFeedAdOpen, with "0" used whenever the result is blank. create
 * binds a copy holding the raw string to the MutablePreferences, and invokeSuspend normalises the
 * string and writes it once.
 */
package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class SetStringOrZeroPref extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final String value;

    /**
     * The value may be null. Trimming and the fallback are applied only later, in invokeSuspend.
     */
    public SetStringOrZeroPref(String value, Continuation completion) {
        super(2, completion);
        this.value = value;
    }

    @Override
    public final Continuation create(Object preferences, Continuation completion) {
        // The raw, untrimmed string is carried into the new copy.
        SetStringOrZeroPref lambda = new SetStringOrZeroPref(this.value, completion);
        lambda.preferences = preferences;
        return lambda;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        // invoke creates the bound copy and runs it at once with Unit.
        return ((SetStringOrZeroPref)this.create((MutablePreferences)preferences, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        MutablePreferences prefs = (MutablePreferences)this.preferences;
        Preferences.Key key = AppPreferences.mineFeedAdOpen;
        String value = this.value;
        String trimmed;
        // Surrounding whitespace is removed, and null becomes null here. For example, "  1 "
        // becomes "1".
        if (value != null) {
            trimmed = StringsKt.trim((CharSequence)value).toString();
        } else {
            trimmed = null;
        }

        // A null input is turned into the empty string so that the blank check below has text to
        // test.
        if (trimmed == null) {
            trimmed = "";
        }

        // A blank result is saved as "0" instead of being removed, so the key always ends up with
        // a value. For example, null, "" and "   " all store "0", while " 1 " stores "1".
        prefs.set(key, StringsKt.isBlank(trimmed) ? "0" : trimmed);
        return Unit.INSTANCE;
    }
}
