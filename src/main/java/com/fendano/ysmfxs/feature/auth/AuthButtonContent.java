/*
 * Supplies three small composable bodies, chosen by kind, that each draw a TextButton whose click
 * handler is a StateResetAction built over the shared MutableState. Each body runs only when
 * Compose cannot skip it. Inside a replace group it reads the remembered slot, builds the action
 * if needed and stores it, so the button gets the same handler object across recompositions. Trace
 * start and end calls bracket each body only while tracing is active. All three return Unit, as a
 * Function2 over a Composer and a changed-flags int must.
 */
package com.fendano.ysmfxs.feature.auth;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import app.di.StateResetAction;

import com.app.feature.novel.ChapterPlaceholders;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Kind 0 and 1 each build one fixed button. Any other kind value falls to the default branch,
 * which also checks whether state has changed.
 */
public final class AuthButtonContent implements Function2 {
    /**
     * Selects the branch in invoke. It is set once in the constructor, so one instance always
     * draws the same button.
     */
    public final int kind;
    /**
     * The state handed to StateResetAction. In kinds 0 and 1 it is captured only on the first
     * composition that finds the slot empty.
     */
    public final MutableState state;

    public AuthButtonContent(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each branch casts obj to Composer and obj2 to Number, so any other argument types throw
        // ClassCastException before anything is drawn.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                // The body is skipped only when the two low bits of flags equal 2 and the composer
                // reports skipping. For example, flags 2 while skipping jumps to the group end,
                // while flags 0 or 3 always draws.
                if ((flags & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        // Tracing starts only when a trace is already in progress, and the
                        // matching traceEventEnd below uses the same test, so start and end stay
                        // paired.
                        ComposerKt.traceEventStart(206882098, flags, -1, "com.fendano.ysmfxs.feature.auth.LoginScreen.<anonymous> (LoginScreen.kt:151)");
                    }
                    // The start and end of this replace group bracket the remembered-value read
                    // and write, so the slot is found in the same place on every composition.
                    composer.startReplaceGroup(-162822953);
                    Object rememberedValue = composer.rememberedValue();
                    // On first composition the slot holds the Empty marker, so a new action is
                    // stored. Later passes reuse that same object, and the button sees a stable
                    // onClick.
                    if (rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new StateResetAction(this.state, 12);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    composer.endReplaceGroup();
                    // The remembered value is cast to Function0 and used as onClick. The nulls and
                    // false leave the other button parameters unset, and the Function3 supplies
                    // the label content.
                    ButtonKt.TextButton((Function0) rememberedValue, null, false, null, null, null, null, null, null, (Function3) LoginScreenComposables.lambda2, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // This consumes the group's slots untouched, so the next composition still
                    // finds the remembered action in place.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int flags2 = ((Number) obj2).intValue();
                if ((flags2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-472213238, flags2, -1, "com.fendano.ysmfxs.feature.auth.WechatLoginScreen.<anonymous> (WechatLoginScreen.kt:137)");
                    }
                    composer2.startReplaceGroup(-983296687);
                    Object rememberedValue2 = composer2.rememberedValue();
                    if (rememberedValue2 == Composer.Companion.getEmpty()) {
                        // Same pattern as kind 0, but with code 15, another trace key and the
                        // other screen's label lambda.
                        rememberedValue2 = new StateResetAction(this.state, 15);
                        composer2.updateRememberedValue(rememberedValue2);
                    }
                    composer2.endReplaceGroup();
                    ButtonKt.TextButton((Function0) rememberedValue2, null, false, null, null, null, null, null, null, (Function3) WechatLoginScreenComposables.lambda2, composer2, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                int flags3 = ((Number) obj2).intValue();
                if ((flags3 & 3) != 2 || !composer3.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(223749764, flags3, -1, "com.fendano.ysmfxs.feature.novel.SearchHistorySection.<anonymous> (NovelScreens.kt:1719)");
                    }
                    composer3.startReplaceGroup(-1949412621);
                    MutableState mutableState = this.state;
                    // This asks the composer whether the state instance differs from the one
                    // recorded on the last pass.
                    boolean changed = composer3.changed(mutableState);
                    Object rememberedValue3 = composer3.rememberedValue();
                    // Unlike kinds 0 and 1, a new MutableState instance rebuilds the action, so
                    // the click never acts on an old state. If the instance is unchanged, the
                    // stored action is reused.
                    if (changed || rememberedValue3 == Composer.Companion.getEmpty()) {
                        rememberedValue3 = new StateResetAction(mutableState, 26);
                        composer3.updateRememberedValue(rememberedValue3);
                    }
                    composer3.endReplaceGroup();
                    // The content lambda comes from ChapterPlaceholders, and the last-but-one flag
                    // value differs from the other two branches.
                    ButtonKt.TextButton((Function0) rememberedValue3, null, false, null, null, null, null, null, null, (Function3) ChapterPlaceholders.lambda1, composer3, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
