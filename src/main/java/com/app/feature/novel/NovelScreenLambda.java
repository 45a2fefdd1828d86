/*
 * Restart lambda for NovelAppScreen. It captures all nine screen arguments plus the change mask at
 * construction and, when called with a Composer, calls the screen again with the same values in
 * the same order.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NovelScreenLambda implements Function2 {
    public final boolean $enabled;
    public final Function1 $onSelect;
    public final NovelViewModel $viewModel;
    public final int $$changed;

    /**
     * The constructor parameter order matches the screen's parameter order. Adding or reordering a
     * screen parameter needs the same change here and in invoke.
     */
    public NovelScreenLambda(
            final Modifier $modifier,
            final String $title,
            final Function1 $onTitleChange,
            final Function0 $onBack,
            final boolean $enabled,
            final boolean $visible,
            final Function0 $onDismiss,
            final Function1 $onSelect,
            final NovelViewModel $viewModel,
            final int $changed
    ) {
        this.$modifier = $modifier;
        this.$title = $title;
        this.$onTitleChange = $onTitleChange;
        this.$onBack = $onBack;
        this.$enabled = $enabled;
        this.$visible = $visible;
        this.$onDismiss = $onDismiss;
        this.$onSelect = $onSelect;
        this.$viewModel = $viewModel;
        this.$$changed = $changed;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final Composer $composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The low bit of the captured mask is set and updateChangedFlags then adjusts it, so each
        // restart passes an adjusted mask derived only from construction.
        final int i = this.$$changed | 1;
        NovelScreensKt.NovelAppScreen(
                this.$modifier,
                this.$title,
                this.$onTitleChange,
                this.$onBack,
                this.$enabled,
                this.$visible,
                this.$onDismiss,
                this.$onSelect,
                this.$viewModel,
                $composer,
                RecomposeScopeImplKt.updateChangedFlags(i)
        );
        return Unit.INSTANCE;
    }

    public final Modifier $modifier;
    public final String $title;
    public final Function1 $onTitleChange;
    public final Function0 $onBack;
    public final boolean $visible;
    public final Function0 $onDismiss;
}
