/*
 * Renders a fixed semibold text label meaning "set a close password" as a restartable composable
 * body. TeenModeLambdas wraps the single INSTANCE as singletonLambdaC under the same key used in
 * the trace call.
 */
package com.fendano.ysmfxs.feature.teen;

import kotlin.Unit;

import app.compat.ComposeJava;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.jvm.functions.Function2;

public final class SetClosePasswordLabel implements Function2 {
    public static final SetClosePasswordLabel INSTANCE = new SetClosePasswordLabel();

    @Override
    public final Object invoke(Object composer, Object num) {
        Composer composer2 = (Composer) composer;
        int iIntValue = ((Number) num).intValue();
        // If nothing changed and the composer is skipping, the group is skipped and the text is
        // not emitted again.
        if ((iIntValue & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1607884402, iIntValue, -1, "com.fendano.ysmfxs.feature.teen.ComposableSingletons$TeenModeScreenKt.lambda-3.<anonymous> (TeenModeScreen.kt:195)");
            }
            // Apart from the text and the semibold weight, every argument is null, zero or false.
            ComposeJava.Text("设置关闭密码", null, 0L, 0L, null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 196614, 0, 131038);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
