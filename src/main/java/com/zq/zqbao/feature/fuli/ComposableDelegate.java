/*
 * Restart function for one of two composables, picked by variant: it keeps the caller's arguments
 * and, each time Compose invokes it with a composer, re-issues the same call with refreshed
 * changed flags. Variants 0 and 1 re-run the reward popup button with a composable content lambda;
 * every other variant re-runs the reader chapter pill with a text label.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import com.app.feature.novel.NovelScreensKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableDelegate implements Function2 {
    public final int variant;
    /**
     * Holds a ComposableLambda for variants 0 and 1 and a String for every other variant; a
     * mismatch between variant and content type throws ClassCastException in invoke.
     */
    public final Object content;
    public final Function0 onClick;
    public final long color;
    public final boolean enabled;
    public final int changed;

    /**
     * Text form: variant is fixed at 2, so invoke takes the default branch and calls
     * ReaderChapterPill with this text.
     */
    public ComposableDelegate(String text, Function0 onClick, long color, boolean enabled, int changed) {
        this.variant = 2;
        this.content = text;
        this.onClick = onClick;
        this.color = color;
        this.enabled = enabled;
        this.changed = changed;
    }

    /**
     * Lambda form: the caller passes variant, expected to be 0 or 1 so that content is cast to
     * ComposableLambda.
     */
    public ComposableDelegate(boolean enabled, Function0 onClick, long color, ComposableLambda content, int changed, int variant) {
        this.variant = variant;
        this.enabled = enabled;
        this.onClick = onClick;
        this.color = color;
        this.content = content;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Bit 0 is set on the stored flags before updateChangedFlags normalizes them; the
                // int Compose passes in is unboxed but not used.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FuliCaipuHomeRewardPopupPageKt.RewardPopupButton(this.enabled, this.onClick, this.color, (ComposableLambda) this.content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FuliCaipuHomeRewardPopupPageKt.RewardPopupButton(this.enabled, this.onClick, this.color, (ComposableLambda) this.content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                NovelScreensKt.ReaderChapterPill((String) this.content, this.onClick, this.color, this.enabled, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
