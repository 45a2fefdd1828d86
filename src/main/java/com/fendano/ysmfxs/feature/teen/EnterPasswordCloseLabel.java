/*
 * Renders a fixed semibold text label meaning "enter password to close" as a restartable
 * composable body. It is shared through the single INSTANCE, which TeenModeLambdas wraps under the
 * same key that is passed to traceEventStart here.
 */
package com.fendano.ysmfxs.feature.teen;

import kotlin.Unit;

import app.compat.ComposeJava;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.jvm.functions.Function2;

public final class EnterPasswordCloseLabel implements Function2 {
    public static final EnterPasswordCloseLabel INSTANCE = new EnterPasswordCloseLabel();

    @Override
    public final Object invoke(Object composer, Object num) {
        Composer composer2 = (Composer) composer;
        int iIntValue = ((Number) num).intValue();
        // When the changed flags report no parameter change and the composer allows skipping, the
        // earlier output is kept and the body is not run again.
        if ((iIntValue & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(900822953, iIntValue, -1, "com.fendano.ysmfxs.feature.teen.ComposableSingletons$TeenModeScreenKt.lambda-8.<anonymous> (TeenModeScreen.kt:231)");
            }
            // Only the label text and the semibold weight are set; the other arguments are passed
            // as null, zero or false.
            ComposeJava.Text("输入密码关闭", null, 0L, 0L, null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 196614, 0, 131038);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
