/*
 * Supplies the composable content for RewardOverlayActivity at two nesting levels, chosen by
 * switchingField. The default branch wraps the content in AppThemeProvider.PreviewTheme. Its inner
 * content is a remembered composable lambda that is a new instance of this class with
 * switchingField 0. That inner branch draws ReceiveRedEnvelopeOverlay from the captured position
 * ratios and visibility, with a dismiss action bound to the activity.
 */
package com.zq.zqbao.feature.question;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.zq.zqbao.feature.caipumine.DelegateAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.ui.components.ReceiveRedEnvelopeDialogKtKt;
import app.theme2.AppThemeProvider;

public final class RewardOverlayContentLambda implements Function2 {
    /**
     * 0 draws the overlay, and any other value draws the themed wrapper around it.
     */
    public final int switchingField;
    public final double xRatio;
    public final double yRatio;
    public final boolean visible;
    public final RewardOverlayActivity activity;

    public RewardOverlayContentLambda(double xRatio, double yRatio, boolean visible, RewardOverlayActivity rewardOverlayActivity, int switchingField) {
        this.switchingField = switchingField;
        this.xRatio = xRatio;
        this.yRatio = yRatio;
        this.visible = visible;
        this.activity = rewardOverlayActivity;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.switchingField) {
            case 0:
                Composer composer = (Composer) object;
                int intValue = ((Number) object2).intValue();
                // Skips only when bit 0 is clear, bit 1 says the inputs are the same, and the
                // composer allows skipping. For example, a flags value of 2 skips while 3 does
                // not.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-236344742, intValue, -1, "com.zq.zqbao.feature.question.RewardOverlayActivity.onCreate.<anonymous>.<anonymous> (RewardOverlayActivity.kt:73)");
                    }
                    composer.startReplaceGroup(1787366202);
                    RewardOverlayActivity rewardOverlayActivity = this.activity;
                    boolean changed = composer.changed(rewardOverlayActivity);
                    Object rememberedValue = composer.rememberedValue();
                    // Builds the dismiss action again only for a different activity instance, or
                    // on first composition. Otherwise the same Function0 object is reused across
                    // recompositions.
                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new DelegateAction(rewardOverlayActivity, 5);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 onDismiss = (Function0) rememberedValue;
                    composer.endReplaceGroup();
                    ReceiveRedEnvelopeDialogKtKt.ReceiveRedEnvelopeOverlay(this.xRatio, this.yRatio, this.visible, onDismiss, composer, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) object;
                int intValue2 = ((Number) object2).intValue();
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(586016425, intValue2, -1, "com.zq.zqbao.feature.question.RewardOverlayActivity.onCreate.<anonymous> (RewardOverlayActivity.kt:72)");
                    }
                    RewardOverlayActivity rewardOverlayActivity2 = this.activity;
                    // The key -236344742 equals the trace key of branch 0, and the new instance
                    // copies xRatio, yRatio, visible and the activity with switchingField 0. The
                    // content lambda is therefore remembered under that key in this composer.
                    AppThemeProvider.PreviewTheme(null, (Function2) ComposableLambdaKt.rememberComposableLambda(-236344742, true, new RewardOverlayContentLambda(this.xRatio, this.yRatio, this.visible, rewardOverlayActivity2, 0), composer2, 54), composer2, 48, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
