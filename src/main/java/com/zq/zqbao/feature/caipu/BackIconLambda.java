/*
 * Stateless composable body that draws a 28-size image from a drawable resource, scaled with
 * ContentScale.Fit and described as "返回". CaipuSearchLambdas wraps INSTANCE as backIcon under key
 * -2132544759, the same key this body uses for its trace event.
 */
package com.zq.zqbao.feature.caipu;

import androidx.compose.foundation.ImageKt;
import app.compat.ComposeJava;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.res.PainterResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackIconLambda implements Function2 {
    public static final BackIconLambda INSTANCE = new BackIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = ((Number) obj2).intValue();
        // Skips drawing when the low two bits of the changed mask equal 2 and the composer allows
        // skipping. A mask of 2 skips, while a mask of 3 (3 & 3 = 3) draws again.
        if ((iIntValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The trace start and end calls run only while Compose tracing is active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2132544759, iIntValue, -1, "com.zq.zqbao.feature.caipu.ComposableSingletons$CaipuSearchScreenKt.lambda-1.<anonymous> (CaipuSearchScreen.kt:156)");
            }
            Modifier.Companion companion = Modifier.Companion;
            Painter painterResource = PainterResources_androidKt.painterResource(2131231155, composer, 0);
            ContentScale fit = ContentScale.Companion.getFit();
            ImageKt.Image(painterResource, "返回", ComposeJava.size(companion, (float) 28), null, fit, 0.0f, null, composer, 25008, 104);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
