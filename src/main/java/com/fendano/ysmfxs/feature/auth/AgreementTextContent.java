/*
 * Renders one of two fixed agreement paragraphs as a Compose Text, chosen by the variant passed to
 * the constructor. The two shared instances are the bodies for lambda4 in LoginScreenComposables
 * and WechatLoginScreenComposables. invoke receives the Composer and a changed-flags Number, skips
 * the body when Compose allows it, and otherwise wraps the Text call in optional trace events
 * keyed to the same ids those holders register. The non-zero branch differs by applying the
 * AppFonts font family and using a 15 sp size instead of 16 sp.
 */
package com.fendano.ysmfxs.feature.auth;

import app.compat.ComposeJava;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.theme.AppFonts;

public final class AgreementTextContent implements Function2 {
    /**
     * Variant 0 body, registered by LoginScreenComposables.lambda4; it is a shared singleton and
     * keeps no per-call state.
     */
    public static final AgreementTextContent LOGIN_SCREEN = new AgreementTextContent(0);
    /**
     * Any variant other than 0 takes the default branch; this instance uses 1 and is registered by
     * WechatLoginScreenComposables.lambda4.
     */
    public static final AgreementTextContent WECHAT_LOGIN_SCREEN = new AgreementTextContent(1);
    /**
     * Selects the branch in invoke: 0 gives the 16 sp text with no font family, every other value
     * gives the 15 sp text with the app font family.
     */
    public final int variant;

    public AgreementTextContent(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    int changed = ((Number) o1).intValue();
                    // Skips only when the low two bits of changed equal 2 and the composer is
                    // skipping; for example changed 2 gives 2 & 3 = 2 and may skip, while changed
                    // 0 gives 0 and always runs the body. skipToGroupEnd leaves the previously
                    // emitted Text in place.
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Trace calls happen only while a trace is active; key 724124341 matches
                        // the one LoginScreenComposables registers for this body, and the
                        // traceEventEnd below closes the event on the same path.
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(724124341, changed, -1,
                                    "com.fendano.ysmfxs.feature.auth.ComposableSingletons$LoginScreenKt.lambda-4.<anonymous> (LoginScreen.kt:119)");
                        }
                        // Font size 16 sp and line height 22 sp are packed as sp unit longs and
                        // fed to the TextStyle; the color long is turned into a Compose Color.
                        long fontSize = TextUnitKt.getSp(16);
                        long color = ColorKt.Color(4284902004L);
                        long lineHeight = TextUnitKt.getSp(22);
                        // Passes null for both the Text font family and the style font family, so
                        // unlike the default branch no app font is applied.
                        ComposeJava.Text("\u8bf7\u5148\u9605\u8bfb\u5e76\u540c\u610f\u300a\u7528\u6237\u534f\u8bae\u300b\u548c\u300a\u9690\u79c1\u653f\u7b56\u300b\u3002\u540c\u610f\u540e\uff0c\u6211\u4eec\u5c06\u7528\u4e8e\u624b\u673a\u53f7\u767b\u5f55/\u6ce8\u518c\u3001\u8d26\u6237\u5b89\u5168\u6821\u9a8c\u548c\u63d0\u73b0\u524d\u8eab\u4efd\u786e\u8ba4\u3002",
                                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                ComposeJava.TextStyle(color, fontSize, null, lineHeight), composer, 6, 0, 65534);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    // Returns Unit whether the body ran or was skipped, since Function2 must
                    // return an Object.
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) o;
                    int changed = ((Number) o1).intValue();
                    // Same skip rule as variant 0, applied to this branch's own changed value.
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            // Trace key -1618624051 matches the key WechatLoginScreenComposables
                            // registers for this body.
                            ComposerKt.traceEventStart(-1618624051, changed, -1,
                                    "com.fendano.ysmfxs.feature.auth.ComposableSingletons$WechatLoginScreenKt.lambda-4.<anonymous> (WechatLoginScreen.kt:102)");
                        }
                        // The font family is read once and used for both the Text argument and the
                        // TextStyle, so the two cannot disagree.
                        FontFamily fontFamily = AppFonts.INSTANCE.getFontFamily();
                        long fontSize = TextUnitKt.getSp(15);
                        long color = ColorKt.Color(4284900966L);
                        long lineHeight = TextUnitKt.getSp(22);
                        // Example: 65470 = 65534 − 64, which clears bit 6 for Text's fontFamily.
                        ComposeJava.Text("\u786e\u5b9a\u5373\u4ee3\u8868\u5df2\u9605\u8bfb\u5e76\u4e14\u540c\u610f\u9690\u79c1\u653f\u7b56\u548c\u4f7f\u7528\u670d\u52a1\u6761\u6b3e",
                                null, 0L, 0L, null, null, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null,
                                ComposeJava.TextStyle(color, fontSize, fontFamily, lineHeight), composer, 6, 0, 65470);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
