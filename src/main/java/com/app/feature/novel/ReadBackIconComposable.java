/*
 * Draws the back arrow with the content description "返回阅读" (return to reading), at size 20 with a
 * fixed tint. It follows the same skip check and trace bracketing as the other icon lambdas, and
 * INSTANCE is the single instance.
 */
package com.app.feature.novel;

import app.compat.ComposeJava;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.outlined.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReadBackIconComposable implements Function2 {
    public static final ReadBackIconComposable INSTANCE = new ReadBackIconComposable();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // When the low two bits equal 2 and the composer is skipping, the group is skipped and the
        // previous icon is kept.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(552057321, intValue, -1, "com.fendano.ysmfxs.feature.novel.ComposableSingletons$NovelScreensKt.lambda-18.<anonymous> (NovelScreens.kt:6838)");
            }
            // The arrow comes from the auto-mirrored set, so it flips direction in right-to-left
            // layouts.
            ComposeJava.Icon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Outlined.INSTANCE), "返回阅读", ComposeJava.size(Modifier.Companion, 20f), ColorKt.Color(4286017118L), composer, 3504, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
