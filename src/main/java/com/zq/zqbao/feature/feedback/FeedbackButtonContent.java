/*
 * A replay callback for FeedbackBottomButton: it keeps the text, enabled flag, click handler,
 * modifier, color, changed mask and defaults mask from the first call and, when Compose invokes it
 * with a composer, calls the button again with them.
 */
package com.zq.zqbao.feature.feedback;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FeedbackButtonContent implements Function2 {
    public final String text;
    public final boolean enabled;
    public final Function0 onClick;
    public final Modifier modifier;
    /**
     * Color passed on in its raw long form, unchanged.
     */
    public final long color;
    public final int changed;
    /**
     * Passed through as is; only the changed mask gets its lowest bit set.
     */
    public final int defaults;

    public FeedbackButtonContent(String str, boolean z, Function0 function0, Modifier modifier, long j, int i, int i2) {
        this.text = str;
        this.enabled = z;
        this.onClick = function0;
        this.modifier = modifier;
        this.color = j;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        FeedbackScreensKt.FeedbackBottomButton(this.text, this.enabled, this.onClick, this.modifier, this.color, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
