/*
 * Content lambda for the red-bag reward popup. It captures loading and claimed flags, an amount, a
 * nullable countdown and confirm, dismiss and claim callbacks. On each composition it either skips
 * its group or draws FuliCaipuHomeRewardPopupPageKt.RedBagRewardPopupContent with them.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FuliRewardPopupLambda implements Function2 {
    public final Function0 $onClaim;
    public final Function0 $onConfirm;
    public final Function0 $onDismiss;
    public final boolean $loading;
    public final boolean $claimed;
    public final int $amount;
    public final Long $countdown;

    /**
     * Parameters arrive as amount, countdown, confirm, dismiss, claim, loading, claimed, which is
     * not the order of the fields.
     */
    public FuliRewardPopupLambda(int i, Long l, Function0 function0, Function0 function02, Function0 function03, boolean z, boolean z2) {
        this.$loading = z;
        this.$claimed = z2;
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
        // When the low two bits of the changed mask equal 2 and the composer allows skipping, the
        // group is skipped and the popup keeps its previous output.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace events bracket the content call only while a composition trace is running.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1930479348, intValue, -1, "com.zq.zqbao.feature.fuli.FuliCaipuHomeRewardPopupPage.<anonymous> (FuliCaipuHomeRewardPopupPage.kt:255)");
            }
            Function0 function0 = this.$onConfirm;
            Function0 function02 = this.$onDismiss;
            // A changed mask of 0 leaves every argument marked uncertain, so the callee compares
            // them itself.
            FuliCaipuHomeRewardPopupPageKt.RedBagRewardPopupContent(this.$loading, this.$claimed, this.$amount, this.$countdown, function0, function02, this.$onClaim, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
