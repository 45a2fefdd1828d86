/*
 * Stateless text body that CaipuSearchLambdas registers as clearAllText under key -1975626463, the
 * same key its trace event uses. It takes only the Composer and the changed mask.
 */
package com.zq.zqbao.feature.caipu;

import app.compat.ComposeJava;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.unit.TextUnitKt;

import app.theme.AppFonts;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Shared, stateless block that draws "清除全部" at 14sp with an 18sp line height in
 * AppFonts.INSTANCE.getFontFamily().
 */
public final class ClearAllTextLambda implements Function2 {
    /**
     * A single instance serves every use because the body captures nothing.
     */
    public static final ClearAllTextLambda INSTANCE = new ClearAllTextLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = ((Number) obj2).intValue();
        // When the low two bits of the mask equal 2 and skipping is allowed, the composer jumps to
        // the group end and nothing is drawn. A mask of 0 (0 & 3 = 0) draws.
        if ((iIntValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1975626463, iIntValue, -1, "com.zq.zqbao.feature.caipu.ComposableSingletons$CaipuSearchScreenKt.lambda-3.<anonymous> (CaipuSearchScreen.kt:265)");
            }
            // The text colour is a packed ARGB long passed through ColorKt.Color.
            ComposeJava.Text("清除全部", null, ColorKt.Color(4286481031L), TextUnitKt.getSp(14), null, null, AppFonts.INSTANCE.getFontFamily(), 0L, null, null, TextUnitKt.getSp(18), 0, false, 0, 0, null, null, composer, 3462, 6, 129970);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
