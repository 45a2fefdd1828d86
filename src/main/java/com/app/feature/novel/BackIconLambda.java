/*
 * Draws the back-arrow icon as a composable body, shared through one singleton since it captures
 * nothing; Compose calls it with the Composer and a changed-flags int.
 */
package com.app.feature.novel;

import app.compat.ComposeJava;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.outlined.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

public final class BackIconLambda implements Function2 {
    public static final BackIconLambda INSTANCE = new BackIconLambda();

    public BackIconLambda() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Skips only when the two low flag bits equal 2 and the composer is skipping: changed 2
        // while skipping jumps to the group end, while changed 0 always draws.
        if ((changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1438336591, changed, -1, "com.fendano.ysmfxs.feature.novel.ComposableSingletons$NovelScreensKt.lambda-11.<anonymous> (NovelScreens.kt:2364)");
            }
            // Outlined auto-mirrored arrow tinted NovelColors.colorSurface, with a fixed content
            // description and no modifier.
            ComposeJava.Icon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Outlined.INSTANCE), "返回首页", null, NovelColors.colorSurface, $composer, 3120, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
