/*
 * Restart lambda that calls one of two composable pages again with arguments captured at
 * construction. Each constructor fixes $flags: 0 for the novel search page and 1 for the food
 * record page. Both store their parameters in shared fields whose runtime types differ by page,
 * and invoke casts them back according to $flags. A field set by one constructor must therefore
 * only be read by the matching branch.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zq.zqbao.feature.food.FoodMetrics;
import com.zq.zqbao.feature.food.FoodScreenKt;
import com.zq.zqbao.feature.food.FoodUiState;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeDelegateLambda implements Function2 {
    // 0 renders the novel search page, otherwise the food record page
    public final int $flags;
    /**
     * Holds a Modifier for the novel page and a FoodMetrics for the food page.
     */
    public final Object $modifierOrMetrics;
    public final Object $uiState;
    /**
     * Holds the item List for the novel page and the extra Function0 action for the food page.
     */
    public final Object $itemsOrAction;
    public final boolean $isEnglish;
    public final Function0 $onClick;
    public final Function1 $onProgressChange;
    /**
     * This field and $onDismiss are Function1 callbacks for the novel page but Function0 callbacks
     * for the food page, hence the wider Function type.
     */
    public final Function $onChapterPick;
    public final Function0 $onLoad;
    public final Function0 $onRetry;
    public final Function $onDismiss;
    public final int $$changed;

    public ComposeDelegateLambda(
            final Modifier $modifier,
            final NovelRemoteUiState $uiState,
            final List $items,
            final boolean $isEnglish,
            final Function0 $onClick,
            final Function1 $onProgressChange,
            final Function1 $onChapterPick,
            final Function0 $onLoad,
            final Function0 $onRetry,
            final Function1 $onDismiss,
            final int $changed
    ) {
        this.$flags = 0;
        this.$modifierOrMetrics = $modifier;
        this.$uiState = $uiState;
        this.$itemsOrAction = $items;
        this.$isEnglish = $isEnglish;
        this.$onClick = $onClick;
        this.$onProgressChange = $onProgressChange;
        this.$onChapterPick = $onChapterPick;
        this.$onLoad = $onLoad;
        this.$onRetry = $onRetry;
        this.$onDismiss = $onDismiss;
        this.$$changed = $changed;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final Composer $composer = (Composer) p1;
        ((Integer) p2).intValue();
        switch (this.$flags) {

            case 0: {
                // The stored changed mask has its low bit set before updateChangedFlags adjusts it
                // for this restarted call; the food branch applies the same steps.
                final int i = this.$$changed | 1;
                NovelScreensKt.NovelSearchPage((Modifier) this.$modifierOrMetrics, (NovelRemoteUiState) this.$uiState, (List) this.$itemsOrAction, this.$isEnglish, this.$onClick, this.$onProgressChange, (Function1) this.$onChapterPick, this.$onLoad, this.$onRetry, (Function1) this.$onDismiss, $composer, RecomposeScopeImplKt.updateChangedFlags(i));
                return Unit.INSTANCE;
            }

            default: {
                final int i2 = this.$$changed | 1;
                // Arguments reach the food page in the same order the second constructor took
                // them. So $itemsOrAction, filled from $onAction, is the seventh argument, and
                // $onProgressChange is the only Function1 passed.
                FoodScreenKt.FoodRecordPage((FoodMetrics) this.$modifierOrMetrics, (FoodUiState) this.$uiState, this.$isEnglish, this.$onClick, this.$onLoad, this.$onRetry, (Function0) this.$itemsOrAction, this.$onProgressChange, (Function0) this.$onChapterPick, (Function0) this.$onDismiss, $composer, RecomposeScopeImplKt.updateChangedFlags(i2));
                return Unit.INSTANCE;
            }
        }
    }

    public ComposeDelegateLambda(
            final FoodMetrics $foodMetrics,
            final FoodUiState $uiState,
            final boolean $isEnglish,
            final Function0 $onClick,
            final Function0 $onLoad,
            final Function0 $onRetry,
            final Function0 $onAction,
            final Function1 $onProgressChange,
            final Function0 $onChapterPick,
            final Function0 $onDismiss,
            final int $changed
    ) {
        this.$flags = 1;
        this.$modifierOrMetrics = $foodMetrics;
        this.$uiState = $uiState;
        this.$isEnglish = $isEnglish;
        this.$onClick = $onClick;
        this.$onLoad = $onLoad;
        this.$onRetry = $onRetry;
        this.$itemsOrAction = $onAction;
        this.$onProgressChange = $onProgressChange;
        this.$onChapterPick = $onChapterPick;
        this.$onDismiss = $onDismiss;
        this.$$changed = $changed;
    }
}
