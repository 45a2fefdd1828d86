/*
 * Keeps the arguments of one composable call so that Compose can run it again when its scope
 * restarts. Each of the four constructors fixes kind and spreads its arguments over the same
 * generic fields, in an order that differs per constructor. invoke(composer, changed) casts them
 * back for the branch that kind selects. For kind 0, the stored bookshelf tab, flag and three
 * callbacks go to BookshelfTopAreaContent with the composer and the recomputed changed mask.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zq.zqbao.feature.agent.AgentScreensKt;
import com.zq.zqbao.feature.sleep.SleepButtonState;
import com.zq.zqbao.feature.sleep.SleepDesignMetrics;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for several composables; {@code kind} selects which one is
 * re-invoked with the composer and updated changed flags.
 */
public final class ComposableRelay implements Function2 {

    public final int kind;
    /**
     * Meaning depends on kind: the bookshelf tab for 0, the book for 1, the title for 2 and a
     * string for 3.
     */
    public final Object primary;
    public final boolean flag;
    /**
     * Holds the Function1 toast callback for kind 0, onPrev for 1, the subtitle for 2 and the
     * button state for 3.
     */
    public final Object secondary;
    /**
     * Holds the second callback for kind 0, the tracker for 1, onRefresh for 2 and the design
     * metrics for 3.
     */
    public final Object callback;
    public final Function0 onDismiss;
    public final int changedFlags;

    public ComposableRelay(BookshelfTab tab, boolean flag, Function1 onToast,
                    Function0 toastMessage, Function0 shelfEvent, int changedFlags) {
        this.kind = 0;
        this.primary = tab;
        this.flag = flag;
        this.secondary = onToast;
        this.callback = toastMessage;
        this.onDismiss = shelfEvent;
        this.changedFlags = changedFlags;
    }

    /**
     * Fills callback and secondary the opposite way to the kind 0 constructor: here callback is
     * the refresh action and secondary is the subtitle string.
     */
    public ComposableRelay(String title, Function0 onRefresh, String subtitle,
                    Function0 onHistory, boolean enabled, int changed) {
        this.kind = 2;
        this.primary = title;
        this.callback = onRefresh;
        this.secondary = subtitle;
        this.onDismiss = onHistory;
        this.flag = enabled;
        this.changedFlags = changed;
    }

    public ComposableRelay(boolean flag, NovelBook novel, Function0 tracker,
                    Function0 onDismiss, Function0 onPrev, int changedFlags) {
        this.kind = 1;
        this.flag = flag;
        this.primary = novel;
        this.callback = tracker;
        this.onDismiss = onDismiss;
        this.secondary = onPrev;
        this.changedFlags = changedFlags;
    }

    public ComposableRelay(String primary, SleepButtonState secondary, boolean flag,
                    SleepDesignMetrics callback, Function0 onDismiss, int changedFlags) {
        this.kind = 3;
        this.primary = primary;
        this.secondary = secondary;
        this.flag = flag;
        this.callback = callback;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object t, Object i) {
        Composer composer = (Composer) t;
        switch (kind) {
            case 0: {
                ((Integer) i).intValue();
                // OR-ing in 1 sets the lowest bit of the stored mask, which Compose reads as a
                // forced recomposition, before updateChangedFlags recomputes it. The boxed changed
                // argument is only cast, so a non-Integer value fails with ClassCastException.
                int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Each cast matches a parameter type of the kind 0 constructor, which is the only
                // constructor that sets kind 0.
                BookshelfTopAreaContentKt.BookshelfTopAreaContent((BookshelfTab) primary, flag, (Function1) secondary, (Function0) callback, onDismiss, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                ((Integer) i).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                throw new UnsupportedOperationException("NovelScreensKt.ReaderExitSheet(boolean, NovelBook, Function0, Function0, Function0)");
            }
            case 2: {
                ((Integer) i).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                throw new UnsupportedOperationException("AgentScreensKt.agentHeader(String, Function0, String, Function0, boolean)");
            }
            default: {
                ((Integer) i).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                throw new UnsupportedOperationException("sleep.SleepBaseScene.renderPrimaryButton(String, SleepButtonState, boolean, SleepDesignMetrics, helpers.ReaderCloseCallback)");
            }
        }
    }
}
