/*
 * Replays NovelScreensKt.ReaderSettingSwitch with the icon, label, enabled flag, accent, selected
 * flag and click callback captured at construction, so the same call can be repeated on whatever
 * Composer invoke receives.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconButtonComposable implements Function2 {
    public final boolean $enabled;
    public final long $accent;
    public final ImageVector $icon;
    public final String $label;
    public final boolean $selected;
    public final Function0<Unit> $onClick;
    /**
     * Flags from the original call; the $changed passed to invoke is not read, and these stored
     * flags are used instead.
     */
    public final int $$changed;

    public IconButtonComposable(ImageVector icon, String label, boolean enabled, long accent, boolean selected, Function0<Unit> onClick, int changed) {
        this.$icon = icon;
        this.$label = label;
        this.$enabled = enabled;
        this.$accent = accent;
        this.$selected = selected;
        this.$onClick = onClick;
        this.$$changed = changed;
    }

    public final void invoke(Composer $composer, int $changed) {
        // OR 1 sets bit 0, the force flag, before updateChangedFlags processes the flags, so the
        // switch recomposes rather than skipping.
        NovelScreensKt.ReaderSettingSwitch(this.$icon, this.$label, this.$enabled, this.$accent, this.$selected, this.$onClick, $composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
    }

    @Override
    public /* bridge */ /* synthetic */ Object invoke(Object p1, Object p2) {
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
