/*
 * Composable lambda that draws the auto-mirrored outlined back arrow at size 20 in the captured
 * tint, with a fixed content-description string.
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
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function2;

public final class ReaderBackIcon implements Function2 {
    public final /* synthetic */ long tint;

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        int n2 = ((Number)object2).intValue();
        // It skips only when the low two bits of the changed mask equal 2 and the composer also
        // reports that skipping is allowed. The icon from the previous composition then stays and
        // nothing new is emitted.
        if ((n2 & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Start and end are guarded by the same check, so a trace section is always closed
            // when one was opened.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(995340069, n2, -1, "com.fendano.ysmfxs.feature.novel.ReaderTopBar.<anonymous>.<anonymous> (NovelScreens.kt:6053)");
            }
            ComposeJava.Icon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Outlined.INSTANCE), "\u8fd4\u56de", ComposeJava.size(Modifier.Companion, 20f), this.tint, composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    public ReaderBackIcon(long l) {
        this.tint = l;
    }
}
