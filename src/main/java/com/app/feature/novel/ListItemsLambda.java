/*
 * Restarts searchRankingCarousel with the two lists, the selection callback and the modifier it
 * captured; mode picks the branch, and both branches make that same call.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListItemsLambda implements Function2 {
    public final int mode;
    public final List items;
    public final List moreItems;
    public final Function1 onSelect;
    public final Modifier modifier;
    /**
     * The caller's changed flags; ORing in 1 before updateChangedFlags forces the restarted call
     * to run instead of being skipped.
     */
    public final int changed;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The Integer argument above is cast only to check its type, so null or a
                // non-Integer throws; its value plays no part.
                int s = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                NovelScreensKt.searchRankingCarousel(items, this.moreItems, onSelect, this.modifier, composer, s);
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int s2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                NovelScreensKt.searchRankingCarousel(items, this.moreItems, onSelect, this.modifier, composer2, s2);
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Any mode other than 0 takes the default branch.
     */
    public ListItemsLambda(List items, List moreItems, Function1 onSelect, Modifier modifier, int changed, int mode) {
        this.mode = mode;
        this.items = items;
        this.moreItems = moreItems;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.changed = changed;
    }
}
