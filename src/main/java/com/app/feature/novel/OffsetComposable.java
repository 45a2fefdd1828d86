package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Offset;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Replays NovelScreensKt.ReaderChapterCoinRewardEffectOverlay on a given Composer with a stored
 * ChapterCoinReward and a callback built from $block. The mode, passed last to the constructor,
 * selects a switch branch, and every branch makes the same call with the force bit set in the
 * stored flags.
 */
public final class OffsetComposable implements Function2 {
    public final int $mode;
    public final ChapterCoinReward $painter;
    public final long $color;
    public final Offset $startOffset;
    public final Offset $endOffset;
    public final Function1<ChapterCoinReward, Unit> $block;
    public final Modifier $modifier;
    public final int $$changed;

    public OffsetComposable(ChapterCoinReward $painter, long $color, Offset $startOffset, Offset $endOffset, Function1<ChapterCoinReward, Unit> $block, Modifier $modifier, int $$changed, int mode) {
        this.$mode = mode;
        this.$painter = $painter;
        this.$color = $color;
        this.$startOffset = $startOffset;
        this.$endOffset = $endOffset;
        this.$block = $block;
        this.$modifier = $modifier;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object o_0, Object o_1) {
        switch ($mode) {
            case 0: {
                final Composer $composer = (Composer) o_0;
                // The lambda ignores the value the overlay hands it and calls $block with the
                // stored $painter, so the callback always receives the reward this instance was
                // built with.
                NovelScreensKt.ReaderChapterCoinRewardEffectOverlay(this.$painter, token -> this.$block.invoke(this.$painter), $composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                final Composer $composer_0 = (Composer) o_0;
                NovelScreensKt.ReaderChapterCoinRewardEffectOverlay(this.$painter, token -> this.$block.invoke(this.$painter), $composer_0, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                final Composer $composer_1 = (Composer) o_0;
                NovelScreensKt.ReaderChapterCoinRewardEffectOverlay(this.$painter, token -> this.$block.invoke(this.$painter), $composer_1, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
