/*
 * Replays NovelScreensKt.ToggleItem with the title, enabled flag, accent, checked flag and
 * callback captured at construction, passed in the constructor's order.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleComposable implements Function2 {
    public final boolean $enabled;
    public final long $accent;
    public final String $title;
    public final boolean $checked;
    public final Function0<Unit> $onCheckedChange;
    public final int $$changed;

    public ToggleComposable(String title, boolean enabled, long accent, boolean checked, Function0<Unit> onCheckedChange, int changed) {
        this.$title = title;
        this.$enabled = enabled;
        this.$accent = accent;
        this.$checked = checked;
        this.$onCheckedChange = onCheckedChange;
        this.$$changed = changed;
    }

    public final void invoke(Composer $composer, int $changed) {
        // The stored flags with bit 0 set, which forces recomposition, replace the $changed given
        // to invoke, which is not read.
        NovelScreensKt.ToggleItem(this.$title, this.$enabled, this.$accent, this.$checked, this.$onCheckedChange, $composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
    }

    @Override
    public /* bridge */ /* synthetic */ Object invoke(Object p1, Object p2) {
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
