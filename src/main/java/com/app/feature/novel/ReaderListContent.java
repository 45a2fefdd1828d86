/*
 * Restart lambda that calls NovelScreensKt.bookshelfRecommendList again with the captured list,
 * config and select callback when Compose re-runs this scope. Mode 0 and every other mode make the
 * same call.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReaderListContent
implements Function2 {
    public final int mode;
    public final List items;
    public final NovelRewardConfig state;
    public final Function1 onSelect;
    public final int changedFlags;

    public ReaderListContent(List list, NovelRewardConfig novelRewardConfig, Function1 function1, int n, int n2) {
        this.mode = n2;
        this.items = list;
        this.state = novelRewardConfig;
        this.onSelect = function1;
        this.changedFlags = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int n = this.mode;
        Composer composer = (Composer)object;
        ((Integer)object2).intValue();
        switch (n) {
            case 0: {
                // Bit 0 is ORed into the stored changed mask before updateChangedFlags. The re-run
                // therefore gets a mask derived from the stored one, not a fresh 0.
                int n2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                NovelScreensKt.bookshelfRecommendList(this.items, this.state, this.onSelect, composer, n2);
                return kotlin.Unit.INSTANCE;
            }
        }
        int n2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        NovelScreensKt.bookshelfRecommendList(this.items, this.state, this.onSelect, composer, n2);
        return kotlin.Unit.INSTANCE;
    }
}
