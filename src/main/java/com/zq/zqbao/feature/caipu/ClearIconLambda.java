/*
 * Stateless body that draws the filled Close icon at size 18 with content description "清空搜索" and a
 * fixed colour. CaipuSearchLambdas registers it as clearIcon under key -393629880.
 */
package com.zq.zqbao.feature.caipu;

import app.compat.ComposeJava;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClearIconLambda implements Function2 {
    public static final ClearIconLambda INSTANCE = new ClearIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = ((Number) obj2).intValue();
        // The group is left untouched when bits 0 and 1 of the mask equal 2 and the composer is
        // skipping. Otherwise the icon is drawn.
        if ((iIntValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The trace calls are paired and run only while tracing is active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-393629880, iIntValue, -1, "com.zq.zqbao.feature.caipu.ComposableSingletons$CaipuSearchScreenKt.lambda-2.<anonymous> (CaipuSearchScreen.kt:221)");
            }
            ComposeJava.Icon(CloseKt.getClose(Icons.Filled.INSTANCE), "清空搜索", ComposeJava.size(Modifier.Companion, (float) 18), ColorKt.Color(4287533719L), composer, 3504, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
