/*
 * Restart lambda that draws one of three list sections from the same captured items, retry
 * callback and action callback. Variant 0 calls searchHotSection, 1 calls itemsSection and any
 * other value calls recipeItemsSection. Each gets identical arguments and the same adjusted change
 * mask.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zq.zqbao.feature.caipu.CaipuScreensKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwitchedComposeLambda implements Function2 {
    // Selects which section composable this lambda renders
    public final int $variant;
    public final List $items;
    public final Function0 $onRetry;
    public final Function1 $onAction;
    public final int $$changed;

    public SwitchedComposeLambda(final List $items, final Function0 $onRetry, final Function1 $onAction, final int $changed) {
        this.$variant = 0;
        this.$items = $items;
        this.$onRetry = $onRetry;
        this.$onAction = $onAction;
        this.$$changed = $changed;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final Composer $composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The low bit of the captured mask is set once here, and after updateChangedFlags the
        // result is shared by all three branches.
        final int i = this.$$changed | 1;
        switch (this.$variant) {
            case 0:
                NovelScreenPartsKt.searchHotSection(this.$items, this.$onRetry, this.$onAction, $composer, RecomposeScopeImplKt.updateChangedFlags(i));
                return Unit.INSTANCE;
            case 1:
                NovelScreenPartsKt.itemsSection(this.$items, this.$onRetry, this.$onAction, $composer, RecomposeScopeImplKt.updateChangedFlags(i));
                return Unit.INSTANCE;
            default:
                CaipuScreensKt.recipeItemsSection(this.$items, this.$onRetry, this.$onAction, $composer, RecomposeScopeImplKt.updateChangedFlags(i));
                return Unit.INSTANCE;
        }
    }

    /**
     * Parameter order differs from the first constructor: the action comes before the retry
     * callback, and the variant is given explicitly instead of being fixed at 0.
     */
    public SwitchedComposeLambda(final List $items, final Function1 $onAction, final Function0 $onRetry, final int $changed, final int $variant) {
        this.$variant = $variant;
        this.$items = $items;
        this.$onAction = $onAction;
        this.$onRetry = $onRetry;
        this.$$changed = $changed;
    }
}
