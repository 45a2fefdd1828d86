/*
 * Draws the “choose image source” title of the image-source dialog as composable content: 17 sp
 * text in FeedbackScreensKt.titleColor at weight 600. It is skipped when Compose reports that
 * nothing changed. FeedbackScreenLambdas wraps the single INSTANCE under the same key that is used
 * for tracing here.
 */
package com.zq.zqbao.feature.feedback;

import app.compat.ComposeJava;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SourceTitleTextLambda implements Function2 {
    public static final SourceTitleTextLambda INSTANCE = new SourceTitleTextLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        // Low two bits equal to 2 with a skipping composer mean no input changed, so the earlier
        // text is kept.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            // Trace markers are written only during a running composition trace.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-125226655, i, -1, "com.zq.zqbao.feature.feedback.ComposableSingletons$FeedbackScreensKt.lambda-6.<anonymous> (FeedbackScreens.kt:1514)");
            }
            ComposeJava.Text("选择图片来源", null, FeedbackScreensKt.titleColor, TextUnitKt.getSp(17), null, FontWeight.Companion.getW600(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131026);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
