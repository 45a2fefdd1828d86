/*
 * Supplies the bodies of three static text composables and picks one by kind: 0 shows an
 * authorization label, 1 a sentence saying step counts will be synced for exchange into coins, and
 * any other value a consent sentence about using motion data for the steps-for-coins activity.
 * Each body follows the same pattern. It skips when Compose reports nothing changed, and otherwise
 * draws one Text in the app font, wrapped in trace events when tracing is on. The three shared
 * instances feed WalkerComposables.
 */
package com.zq.zqbao.feature.walker;

import app.compat.ComposeJava;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.theme.AppFonts;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WalkerTextContent implements Function2 {

    public static final WalkerTextContent authorizeText = new WalkerTextContent(0);

    public static final WalkerTextContent syncText = new WalkerTextContent(1);

    public static final WalkerTextContent rewardRulesText = new WalkerTextContent(2);

    /**
     * Only 0 and 1 have their own cases, so every other value falls through to the default text.
     */
    public final int kind;

    public WalkerTextContent(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer0 = (Composer) composerArg;
        // changedArg carries Compose's change bits for this call.
        int intValue = ((Number) changedArg).intValue();
        switch (this.kind) {
            case 0:
                // (intValue & 3) == 2 means the caller reports no change, and the group is skipped
                // only if the composer is also skipping. For example, 2 with skipping true skips,
                // while 3 always redraws.
                if (!((intValue & 3) == 2 && composer0.getSkipping())) {
                    if (ComposerKt.isTraceInProgress()) {
                        // Start and end are both guarded by isTraceInProgress, so a trace event is
                        // opened and closed in pairs.
                        ComposerKt.traceEventStart(-460905304, intValue, -1, "com.zq.zqbao.feature.walker.ComposableSingletons$WalkerScreenKt.lambda-3.<anonymous> (WalkerScreen.kt:119)");
                    }
                    ComposeJava.Text("授权微信运动", null, 0L, 0L, null, null, AppFonts.INSTANCE.getFontFamily(), 0L, null, null, 0L, 0, false, 0, 0, null, null, composer0, 6, 0, 131006);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping still has to close the group so the composer stays aligned with the
                    // previous composition.
                    composer0.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                if (!((intValue & 3) == 2 && composer0.getSkipping())) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1354840215, intValue, -1, "com.zq.zqbao.feature.walker.ComposableSingletons$WalkerScreenKt.lambda-4.<anonymous> (WalkerScreen.kt:121)");
                    }
                    ComposeJava.Text("授权微信后，将同步微信运动步数用于兑换金币", null, 0L, 0L, null, null, AppFonts.INSTANCE.getFontFamily(), 0L, null, null, 0L, 0, false, 0, 0, null, null, composer0, 6, 0, 131006);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer0.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                if (!((intValue & 3) == 2 && composer0.getSkipping())) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2086903150, intValue, -1, "com.zq.zqbao.feature.walker.ComposableSingletons$WalkerScreenKt.lambda-7.<anonymous> (WalkerScreen.kt:145)");
                    }
                    ComposeJava.Text("我们需要获取您的运动数据，用于参与走路步数兑换金币活动", null, 0L, 0L, null, null, AppFonts.INSTANCE.getFontFamily(), 0L, null, null, 0L, 0, false, 0, 0, null, null, composer0, 6, 0, 131006);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer0.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
