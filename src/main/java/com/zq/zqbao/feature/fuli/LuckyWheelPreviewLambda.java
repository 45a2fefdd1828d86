/*
 * Composable body held as the shared lambda1 singleton: it shows the prize empty state, wrapped in
 * optional tracing.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LuckyWheelPreviewLambda implements Function2 {
    public static final LuckyWheelPreviewLambda INSTANCE = new LuckyWheelPreviewLambda();

    public LuckyWheelPreviewLambda() {
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    public final void invoke(Composer composer, int i) {
        // (i & 3) == 2 means no parameter changed; if the composer is also skipping, the whole
        // group is skipped and PrizeEmptyState is not called.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            // The trace key equals lambda1's group key, so trace events line up with that lambda.
            ComposerKt.traceEventStart(1941861696, i, -1, "com.zq.zqbao.feature.fuli.ComposableSingletons$FuliLuckyWheelScreenKt.lambda-1.<anonymous> (FuliLuckyWheelScreen.kt:392)");
        }
        // Passes 0 as changed flags since no arguments are forwarded.
        FuliLuckyWheelScreenKt.PrizeEmptyState(composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
