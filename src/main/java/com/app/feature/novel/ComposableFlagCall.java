/*
 * Re-runs ReaderFeedAdPlaceholder with the enabled flag and duration captured at construction,
 * once invoked with a Composer as the first argument.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableFlagCall implements Function2 {
    public final boolean enabled;
    public final long duration;
    public final int changedFlags;

    public ComposableFlagCall(int changedFlags, boolean enabled, long duration) {
        this.enabled = enabled;
        this.duration = duration;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // ORing bit 0 into the stored changed flags before updateChangedFlags marks the re-run as
        // forced. The Integer argument above is cast, but its value is discarded.
        int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        NovelScreensKt.ReaderFeedAdPlaceholder(this.enabled, this.duration, composer, $dirty);
        return Unit.INSTANCE;
    }
}
