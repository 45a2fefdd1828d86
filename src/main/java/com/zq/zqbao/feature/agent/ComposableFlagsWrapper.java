/*
 * Restart callback for the PromotionWalletListFooter composable. It captures the footer's
 * arguments and change mask so that Compose can call it again to redraw the footer with the same
 * values.
 */
package com.zq.zqbao.feature.agent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableFlagsWrapper implements Function2 {
    public final boolean $canLoadMore;
    public final int $changed;
    public final boolean $hasLoaded;
    public final Function0 $onLoadMore;

    public ComposableFlagsWrapper(boolean canLoadMore, boolean hasLoaded, Function0 onLoadMore, int changed) {
        this.$canLoadMore = canLoadMore;
        this.$hasLoaded = hasLoaded;
        this.$onLoadMore = onLoadMore;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        // Setting the lowest bit of the change mask asks the callee to recompose instead of
        // skipping, and updateChangedFlags then adjusts the mask for this restart.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        AgentScreensKt.PromotionWalletListFooter(this.$canLoadMore, this.$hasLoaded, this.$onLoadMore, composer, updateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
