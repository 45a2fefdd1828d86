/*
 * Writes a trimmed string to the adLogStatus preference with "1" as the default, using the same
 * trim-and-default rule that MultiPreferenceEdit applies to its fallback label. It is a suspend
 * lambda over MutablePreferences, bound through create and run by invoke.
 */
package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class TrimmedOrOneStringEdit extends SuspendLambda implements Function2<MutablePreferences, Continuation<? super Unit>, Object> {
    public Object L$0;
    public final String $value;

    public TrimmedOrOneStringEdit(String str, Continuation continuation) {
        super(2, continuation);
        this.$value = str;
    }

    public final Continuation create(Object value, Continuation<?> $completion) {
        TrimmedOrOneStringEdit trimmedOrOneStringEdit = new TrimmedOrOneStringEdit(this.$value, $completion);
        trimmedOrOneStringEdit.L$0 = value;
        return trimmedOrOneStringEdit;
    }

    public final Object invoke(MutablePreferences p1, Continuation<? super Unit> p2) {
        return ((TrimmedOrOneStringEdit) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object $result) {
        CharSequence trimmed;
        ResultKt.throwOnFailure($result);
        MutablePreferences prefs = (MutablePreferences) L$0;
        Preferences.Key key = AppPreferences.adLogStatus;
        String str = $value;
        // Trimming removes leading and trailing whitespace, so "  2 " becomes "2".
        if (str != null) {
            trimmed = StringsKt.trim(str).toString();
        } else {
            trimmed = null;
        }
        // A null value turns into an empty string, so the blank test below treats null and empty
        // alike.
        if (trimmed == null) {
            trimmed = "";
        }
        // A blank value falls back to "1".
        prefs.set(key, StringsKt.isBlank(trimmed) ? "1" : trimmed);
        return Unit.INSTANCE;
    }
}
