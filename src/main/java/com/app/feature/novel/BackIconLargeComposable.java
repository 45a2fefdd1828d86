/*
 * Draws the same back arrow as BackIconComposable, but with a 28 size modifier and a darker fixed
 * tint. It shares the skip check and trace bracketing used by the other icon lambdas. INSTANCE is
 * reused, so no per-call state exists.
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

public final class BackIconLargeComposable implements Function2 {
    public static final BackIconLargeComposable INSTANCE = new BackIconLargeComposable();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The trace start and end are guarded by the same check, so a trace opened before the
            // icon is closed after it.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-153302621, intValue, -1, "com.fendano.ysmfxs.feature.novel.ComposableSingletons$NovelScreensKt.lambda-4.<anonymous> (NovelScreens.kt:1645)");
            }
            // The size modifier is built from Modifier.Companion, so no caller modifier is chained
            // in; the tint and size are fixed constants.
            ComposeJava.Icon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Outlined.INSTANCE), "返回", ComposeJava.size(Modifier.Companion, 28f), ColorKt.Color(4280164388L), composer, 3504, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
