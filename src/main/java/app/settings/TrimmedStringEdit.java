/*
 * Saves a trimmed copy of a captured string under the wxAppId preference, through a suspend lambda
 * over MutablePreferences that create binds and invoke runs.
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

public final class TrimmedStringEdit extends SuspendLambda implements Function2<MutablePreferences, Continuation<? super Unit>, Object> {
    public Object L$0;
    public final String $value;

    public TrimmedStringEdit(String str, Continuation continuation) {
        super(2, continuation);
        this.$value = str;
    }

    public final Continuation create(Object value, Continuation<?> $completion) {
        TrimmedStringEdit trimmedStringEdit = new TrimmedStringEdit(this.$value, $completion);
        trimmedStringEdit.L$0 = value;
        return trimmedStringEdit;
    }

    public final Object invoke(MutablePreferences p1, Continuation<? super Unit> p2) {
        return ((TrimmedStringEdit) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object $result) {
        CharSequence trimmed;
        ResultKt.throwOnFailure($result);
        MutablePreferences prefs = (MutablePreferences) L$0;
        Preferences.Key key = AppPreferences.wxAppId;
        String str = $value;
        // Strips leading and trailing whitespace, so " abc " becomes "abc".
        if (str != null) {
            trimmed = StringsKt.trim(str).toString();
        } else {
            trimmed = null;
        }
        // Null becomes an empty string, so the key is always written and never removed.
        if (trimmed == null) {
            trimmed = "";
        }
        // No default applies here: a blank input such as "   " is stored as "", unlike the edits
        // that fall back to "0" or "1".
        prefs.set(key, trimmed);
        return Unit.INSTANCE;
    }
}
