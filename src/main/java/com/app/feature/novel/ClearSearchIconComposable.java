/*
 * Draws an outlined close icon, with the content description "清空搜索" (clear search), at size 18
 * with a fixed tint. It follows the same skip-then-trace pattern as the back-arrow lambdas, and
 * INSTANCE is the only instance used.
 */
package com.app.feature.novel;

import app.compat.ComposeJava;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.CloseKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClearSearchIconComposable implements Function2 {
    public static final ClearSearchIconComposable INSTANCE = new ClearSearchIconComposable();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // The skip branch returns Unit without drawing, so the caller's earlier icon stays in
        // place.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-432257182, intValue, -1, "com.fendano.ysmfxs.feature.novel.ComposableSingletons$NovelScreensKt.lambda-5.<anonymous> (NovelScreens.kt:1681)");
            }
            // The close icon comes from the Icons.Outlined set, not the auto-mirrored set, so it
            // is not flipped for right-to-left layouts.
            ComposeJava.Icon(CloseKt.getClose(Icons.Outlined.INSTANCE), "清空搜索", ComposeJava.size(Modifier.Companion, 18f), ColorKt.Color(4289770680L), composer, 3504, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
