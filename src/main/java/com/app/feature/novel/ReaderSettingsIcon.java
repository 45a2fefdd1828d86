/*
 * Composable lambda that draws the outlined menu icon at size 20 in the captured tint, with its
 * own content-description string. Apart from the icon, the string and the trace key, it follows
 * the same steps as the back-arrow lambda.
 */
package com.app.feature.novel;

import app.compat.ComposeJava;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.MenuKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function2;

public final class ReaderSettingsIcon implements Function2 {
    public final /* synthetic */ long tint;

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        int n2 = ((Number)object2).intValue();
        // When the low two bits of the changed mask are 2 and the composer may skip, the group is
        // skipped and the earlier icon is kept.
        if ((n2 & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The trace calls run only while a trace is in progress, so an ordinary run pays just
            // the check.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1835514076, n2, -1, "com.fendano.ysmfxs.feature.novel.ReaderTopBar.<anonymous>.<anonymous> (NovelScreens.kt:6094)");
            }
            ComposeJava.Icon(MenuKt.getMenu(Icons.Outlined.INSTANCE), "\u8bbe\u7f6e", ComposeJava.size(Modifier.Companion, 20f), this.tint, composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    public ReaderSettingsIcon(long l) {
        this.tint = l;
    }
}
