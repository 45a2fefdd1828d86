/*
 * Keeps the arguments of a DetailSimilarBooksContent call so Compose can restart it. invoke casts
 * the composer, recomputes the changed mask with its lowest bit set, and calls the composable with
 * list, onAction and holder.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Restart lambda for DetailSimilarBooksContent (the similar books of a detail page): re-invokes it with the composer and updated changed flags. */
public final class RecomposeWrapper implements Function2 {

    public final int mode;
    public final NovelBook item;
    public final List list;
    public final NovelRewardConfig holder;
    public final Function1 onAction;
    public final int changedFlags;

    /**
     * Constructor order is item, list, holder, onAction, while the composable call takes list,
     * onAction, holder.
     */
    public RecomposeWrapper(NovelBook item, List list, NovelRewardConfig holder, Function1 onAction, int changedFlags, int mode) {
        this.mode = mode;
        this.item = item;
        this.list = list;
        this.holder = holder;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Both branches are identical, so every mode value produces the same call.
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DetailSimilarBooksContentKt.DetailSimilarBooksContent(list, onAction, holder, composer, flags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DetailSimilarBooksContentKt.DetailSimilarBooksContent(list, onAction, holder, composer2, flags2);
                return Unit.INSTANCE;
        }
    }
}
