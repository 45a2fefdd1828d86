/*
 * Draws the outlined auto-mirrored back arrow with the content description "返回" (back) and a fixed
 * tint. INSTANCE is the single shared instance, passed wherever a Function2 of composer and
 * changed flags is expected.
 */
package com.app.feature.novel;

import app.compat.ComposeJava;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.outlined.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.ColorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackIconComposable implements Function2 {
    public static final BackIconComposable INSTANCE = new BackIconComposable();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // If the low two bits of the changed flags equal 2 and the composer is skipping, the
        // earlier output is reused and the icon is not drawn again.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1957887568, intValue, -1, "com.fendano.ysmfxs.feature.novel.ComposableSingletons$NovelScreensKt.lambda-17.<anonymous> (NovelScreens.kt:3560)");
            }
            // Unlike the sized variants, this one passes null for the modifier, with a different
            // trailing flag pair.
            ComposeJava.Icon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Outlined.INSTANCE), "返回", null, ColorKt.Color(4286675046L), composer, 3120, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
