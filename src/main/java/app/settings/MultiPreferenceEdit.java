/*
 * Applies one batch of settings to a MutablePreferences from seven captured values: a flag, two
 * ints, an optional limit and three optional labels. create copies all seven into a new instance
 * bound to the receiver, and invoke runs its invokeSuspend, which sets seven keys in a fixed
 * order. The primary value and the limit are clamped at zero, while the secondary value is stored
 * as passed. Each label is trimmed and replaced by a default string when it is null or blank.
 */
package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class MultiPreferenceEdit extends SuspendLambda implements Function2<MutablePreferences, Continuation<? super Unit>, Object> {
    public Object L$0;
    public final String $alternateLabel;
    public final boolean $enabled;
    public final String $fallbackLabel;
    public final String $label;
    /**
     * Nullable, unlike the other ints; its absence selects the other branch of the adAdvCpTime
     * write.
     */
    public final Integer $limit;
    public final int $primaryValue;
    public final int $secondaryValue;

    public MultiPreferenceEdit(boolean z, int i, int i2, String str, Integer num, String str2, String str3, Continuation continuation) {
        super(2, continuation);
        this.$enabled = z;
        this.$primaryValue = i;
        this.$secondaryValue = i2;
        this.$label = str;
        this.$limit = num;
        this.$alternateLabel = str2;
        this.$fallbackLabel = str3;
    }

    public final Continuation create(Object value, Continuation<?> $completion) {
        MultiPreferenceEdit multiPreferenceEdit = new MultiPreferenceEdit(this.$enabled, this.$primaryValue, this.$secondaryValue, this.$label, this.$limit, this.$alternateLabel, this.$fallbackLabel, $completion);
        multiPreferenceEdit.L$0 = value;
        return multiPreferenceEdit;
    }

    public final Object invoke(MutablePreferences p1, Continuation<? super Unit> p2) {
        return ((MultiPreferenceEdit) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object $result) {
        CharSequence trimmedLabel;
        CharSequence trimmedAlternate;
        CharSequence trimmedFallback;
        CharSequence logStatus;
        ResultKt.throwOnFailure($result);
        MutablePreferences prefs = (MutablePreferences) L$0;
        prefs.set(AppPreferences.adShowInterstitial, Boxing.boxBoolean(this.$enabled));
        // Negatives become 0, so -3 stores 0, while 0 and 12 are stored as given.
        prefs.set(AppPreferences.adInterstitialInterval, Boxing.boxInt(this.$primaryValue < 0 ? 0 : this.$primaryValue));
        // The secondary value is not clamped, so -2 is stored as -2.
        prefs.set(AppPreferences.adCloseButtonDelay, Boxing.boxInt(this.$secondaryValue));
        Preferences.Key autoLoadKey = AppPreferences.adAutoLoadAdv;
        String str = this.$label;
        // Used only when the fallback label is trimmed again further down; it stays null if that
        // label is null.
        CharSequence charSequence = null;
        if (str != null) {
            trimmedLabel = StringsKt.trim(str).toString();
        } else {
            trimmedLabel = null;
        }
        // Null maps to an empty string so that isBlank below never sees null.
        if (trimmedLabel == null) {
            trimmedLabel = "";
        }
        // Null, empty or whitespace-only labels store "0"; a label of "  7 " stores "7".
        prefs.set(autoLoadKey, StringsKt.isBlank(trimmedLabel) ? "0" : trimmedLabel);
        Preferences.Key cpTimeKey = AppPreferences.adAdvCpTime;
        Integer num = this.$limit;
        // Without an explicit limit the primary value is reused.
        prefs.set(cpTimeKey, Boxing.boxInt(num != null ? RangesKt.coerceAtLeast(num.intValue(), 0) : Math.max(this.$primaryValue, 0)));
        Preferences.Key yyAdvStatusKey = AppPreferences.yyAdvStatus;
        String str2 = this.$alternateLabel;
        if (str2 != null) {
            trimmedAlternate = StringsKt.trim(str2).toString();
        } else {
            trimmedAlternate = null;
        }
        if (trimmedAlternate == null) {
            trimmedAlternate = "";
        }
        // Follows the same rule as adAutoLoadAdv: a blank or null label gives "0", and anything
        // else gives the trimmed text.
        prefs.set(yyAdvStatusKey, StringsKt.isBlank(trimmedAlternate) ? "0" : trimmedAlternate);
        Preferences.Key logStatusKey = AppPreferences.adLogStatus;
        String str3 = this.$fallbackLabel;
        if (str3 != null) {
            trimmedFallback = StringsKt.trim(str3).toString();
        } else {
            trimmedFallback = null;
        }
        if (trimmedFallback == null) {
            trimmedFallback = "";
        }
        // Unlike the two labels above, a blank fallback label defaults to "1" rather than "0".
        if (StringsKt.isBlank(trimmedFallback)) {
            logStatus = "1";
        } else {
            String str4 = this.$fallbackLabel;
            if (str4 != null) {
                // Trims the label a second time; because it is non-blank here, the result matches
                // trimmedFallback, so " x " stores "x".
                charSequence = StringsKt.trim(str4).toString();
            }
            logStatus = charSequence;
            if (logStatus == null) {
                logStatus = "";
            }
        }
        prefs.set(logStatusKey, logStatus);
        return Unit.INSTANCE;
    }
}
