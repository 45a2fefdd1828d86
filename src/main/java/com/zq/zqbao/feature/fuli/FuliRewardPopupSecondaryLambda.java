/*
 * Content lambda for the chest reward popup. It captures loading, claimed and opened flags, an
 * amount, a nullable countdown and three callbacks. On each composition it either skips its group
 * or draws FuliCaipuHomeRewardPopupPageKt.ChestRewardPopupContent with them.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FuliRewardPopupSecondaryLambda implements Function2 {
    public final Function0 $onClaim;
    public final Function0 $onConfirm;
    public final Function0 $onDismiss;
    public final boolean $loading;
    public final boolean $claimed;
    public final boolean $opened;
    public final int $amount;
    public final Long $countdown;

    /**
     * Unlike the red-bag variant, the constructor order matches the field order: three flags,
     * amount, countdown, then confirm, dismiss and claim.
     */
    public FuliRewardPopupSecondaryLambda(boolean z, boolean z2, boolean z3, int i, Long l, Function0 function0, Function0 function02, Function0 function03) {
        this.$loading = z;
        this.$claimed = z2;
        this.$opened = z3;
        this.$amount = i;
        this.$countdown = l;
        this.$onConfirm = function0;
        this.$onDismiss = function02;
        this.$onClaim = function03;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        int intValue = ((Number) o2).intValue();
        // When the low two bits of the changed mask equal 2 and the composer may skip, nothing is
        // recomposed and the previous chest content stays.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(189492445, intValue, -1, "com.zq.zqbao.feature.fuli.FuliCaipuHomeRewardPopupPage.<anonymous> (FuliCaipuHomeRewardPopupPage.kt:271)");
            }
            Function0 function0 = this.$onConfirm;
            Function0 function02 = this.$onDismiss;
            // The opened flag sits between claimed and amount, and the callee gets a mask of 0, so
            // it checks each argument itself.
            FuliCaipuHomeRewardPopupPageKt.ChestRewardPopupContent(this.$loading, this.$claimed, this.$opened, this.$amount, this.$countdown, function0, function02, this.$onClaim, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
