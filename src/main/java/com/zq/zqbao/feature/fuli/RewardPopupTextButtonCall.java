/*
 * Restart function for RewardPopupTextButton that stores the button's enabled state, click
 * handler, color and content lambda plus its changed flags and a defaults mask.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RewardPopupTextButtonCall implements Function2 {
    public final int variant;
    public final boolean enabled;
    public final Function0 onClick;
    public final long color;
    public final ComposableLambda content;
    public final int changed;
    public final int defaults;

    public RewardPopupTextButtonCall(boolean z, Function0 function0, long j, ComposableLambda composableLambda, int i, int i2, int i3) {
        // variant only picks a switch branch; both branches make the identical call, so any value
        // gives the same result.
        this.variant = i3;
        this.enabled = z;
        this.onClick = function0;
        this.color = j;
        this.content = composableLambda;
        this.changed = i;
        // Forwarded unchanged as the last argument, after the normalized changed flags, unlike
        // changed, which gets bit 0 set.
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The int Compose passes in is ignored; only the stored flags are used.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FuliCaipuHomeRewardPopupPageKt.RewardPopupTextButton(this.enabled, this.onClick, this.color, this.content, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FuliCaipuHomeRewardPopupPageKt.RewardPopupTextButton(this.enabled, this.onClick, this.color, this.content, composer2, updateChangedFlags2, this.defaults);
                return Unit.INSTANCE;
        }
    }
}
