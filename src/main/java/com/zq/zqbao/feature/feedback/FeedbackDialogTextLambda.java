/*
 * Draws the fixed text of the feedback screens' leave-without-saving dialog as composable content.
 * Each shared instance carries an index, and invoke switches on it to draw a title or a message in
 * the AppFonts family. Indexes 0 and 2 draw the title asking whether to discard this edit, and
 * indexes 1 and 3 draw the message that the input is not yet submitted. FeedbackScreenLambdas
 * wraps each instance in a ComposableLambda under the same key that is passed to traceEventStart
 * here, so the two keys must stay in step.
 */
package com.zq.zqbao.feature.feedback;

import app.compat.ComposeJava;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.theme.AppFonts;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FeedbackDialogTextLambda implements Function2 {
    /**
     * The five shared instances cover indexes 0 to 4. FeedbackScreenLambdas refers to them by
     * field, so reordering them changes which text each dialog slot shows.
     */
    public static final FeedbackDialogTextLambda lambda1 = new FeedbackDialogTextLambda(0);
    public static final FeedbackDialogTextLambda lambda2 = new FeedbackDialogTextLambda(1);
    public static final FeedbackDialogTextLambda lambda3 = new FeedbackDialogTextLambda(2);
    public static final FeedbackDialogTextLambda lambda4 = new FeedbackDialogTextLambda(3);
    public static final FeedbackDialogTextLambda lambda5 = new FeedbackDialogTextLambda(4);
    /**
     * Selects the branch in invoke. It is fixed at construction, so a given instance always draws
     * the same content.
     */
    public final int index;

    public FeedbackDialogTextLambda(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                Composer composer = (Composer) obj;
                int iIntValue = ((Number) obj2).intValue();
                // Compose skipping rule: when the low two bits equal 2 (no input changed) and the
                // composer allows skipping, the group is skipped; otherwise the text is emitted.
                if ((iIntValue & 3) != 2 || !composer.getSkipping()) {
                    // Trace markers are written only while a composition trace is running, and
                    // each start is paired with the traceEventEnd below it.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1104575241, iIntValue, -1, "com.zq.zqbao.feature.feedback.ComposableSingletons$FeedbackScreensKt.lambda-1.<anonymous> (FeedbackScreens.kt:415)");
                    }
                    // Title text, “Discard this edit?”. The composer is passed through so the text
                    // joins the current composition group.
                    ComposeJava.Text("放弃本次编辑？", null, 0L, 0L, null, null, AppFonts.INSTANCE.getFontFamily(), 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131006);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping keeps the text this group emitted earlier instead of redrawing it.
                    composer.skipToGroupEnd();
                }
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Number) obj2).intValue();
                if ((iIntValue2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2140522840, iIntValue2, -1, "com.zq.zqbao.feature.feedback.ComposableSingletons$FeedbackScreensKt.lambda-2.<anonymous> (FeedbackScreens.kt:417)");
                    }
                    // Message text, which says the current input has not been submitted and asks
                    // the user to confirm leaving.
                    ComposeJava.Text("当前填写内容尚未提交，确认离开吗？", null, 0L, 0L, null, null, AppFonts.INSTANCE.getFontFamily(), 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 6, 0, 131006);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                break;
            case 2:
                Composer composer3 = (Composer) obj;
                int iIntValue3 = ((Number) obj2).intValue();
                if ((iIntValue3 & 3) != 2 || !composer3.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1972697643, iIntValue3, -1, "com.zq.zqbao.feature.feedback.ComposableSingletons$FeedbackScreensKt.lambda-3.<anonymous> (FeedbackScreens.kt:862)");
                    }
                    // Same title as index 0, under its own trace key, so it forms a separate
                    // composition group.
                    ComposeJava.Text("放弃本次编辑？", null, 0L, 0L, null, null, AppFonts.INSTANCE.getFontFamily(), 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 6, 0, 131006);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Same skip path as the other branches, for this instance's group.
                    composer3.skipToGroupEnd();
                }
                break;
            case 3:
                Composer composer4 = (Composer) obj;
                int iIntValue4 = ((Number) obj2).intValue();
                if ((iIntValue4 & 3) != 2 || !composer4.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1982468204, iIntValue4, -1, "com.zq.zqbao.feature.feedback.ComposableSingletons$FeedbackScreensKt.lambda-4.<anonymous> (FeedbackScreens.kt:864)");
                    }
                    // Same message as index 1, for the second dialog under its own key.
                    ComposeJava.Text("当前填写内容尚未提交，确认离开吗？", null, 0L, 0L, null, null, AppFonts.INSTANCE.getFontFamily(), 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 6, 0, 131006);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer4.skipToGroupEnd();
                }
                break;
            // Reached for index 4 and for any other value; this branch writes only the trace
            // markers.
            default:
                Composer composer5 = (Composer) obj;
                int iIntValue5 = ((Number) obj2).intValue();
                if ((iIntValue5 & 3) != 2 || !composer5.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-946447387, iIntValue5, -1, "com.zq.zqbao.feature.feedback.ComposableSingletons$FeedbackScreensKt.lambda-5.<anonymous> (FeedbackScreens.kt:1547)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer5.skipToGroupEnd();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
