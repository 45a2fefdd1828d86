/*
 * Reads a LazyListState and returns one measure picked by mode: scroll progress as a Float in 0..1
 * (mode 0), whether the list has been scrolled near its end (1), the last visible index or -1 (2
 * and 3), or whether the last visible item is among the final two (4 and any other value). Layout
 * info is read afresh on every call.
 */
package com.app.feature.novel;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListLayoutInfo;
import androidx.compose.foundation.lazy.LazyListState;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ListScrollProbe implements Function0 {
    public final int mode;
    public final LazyListState listState;

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                // Scroll progress through the list, clamped to [0, 1]
                LazyListState listState = this.listState;
                LazyListLayoutInfo layoutInfo = listState.getLayoutInfo();
                int totalItemsCount = layoutInfo.getTotalItemsCount();
                List<LazyListItemInfo> visibleItemsInfo = layoutInfo.getVisibleItemsInfo();
                float progress = 0.0f;
                // Progress stays 0 with no items, no visible items, or when every item fits on
                // screen.
                if (totalItemsCount > 0) {
                    if (!visibleItemsInfo.isEmpty()) {
                        if (totalItemsCount > visibleItemsInfo.size()) {
                            LazyListItemInfo lazyListItemInfo = (LazyListItemInfo) kotlin.collections.CollectionsKt.firstOrNull(visibleItemsInfo);
                            // Fraction of the first visible item already scrolled past; a
                            // zero-sized item counts as 0 so there is no division by zero.
                            float scrollOffset = (lazyListItemInfo.getSize() > 0) ? ((float) listState.getFirstVisibleItemScrollOffset() / (float) lazyListItemInfo.getSize()) : 0.0f;
                            int hiddenItemsCount = totalItemsCount - visibleItemsInfo.size();
                            if (hiddenItemsCount < 1) {
                                hiddenItemsCount = 1;
                            }
                            // Example: 20 items, 5 visible, first index 3 scrolled 50 of 100
                            // pixels gives (3 + 0.5) / 15, about 0.23.
                            progress = kotlin.ranges.RangesKt.coerceIn(((float) listState.getFirstVisibleItemIndex() + scrollOffset) / (float) hiddenItemsCount, 0.0f, 1.0f);
                        }
                    }
                }
                return progress;
            case 1:
                // True once scrolled and the last visible item is within the final three
                LazyListState state = this.listState;
                LazyListItemInfo lastVisible = (LazyListItemInfo) kotlin.collections.CollectionsKt.lastOrNull(state.getLayoutInfo().getVisibleItemsInfo());
                int index = lastVisible != null ? lastVisible.getIndex() : 0;
                int itemCount = state.getLayoutInfo().getTotalItemsCount();
                // Needs some scroll, so a short list at rest is false. Example: 10 items with last
                // visible index 7 gives 7 >= 7, true once scrolled; with no visible items the
                // index falls back to 0.
                return (state.getFirstVisibleItemIndex() > 0 || state.getFirstVisibleItemScrollOffset() > 0) && itemCount > 0 && index >= itemCount - 3;
            case 2:
                LazyListItemInfo lastVisibleItem = (LazyListItemInfo) kotlin.collections.CollectionsKt.lastOrNull(this.listState.getLayoutInfo().getVisibleItemsInfo());
                // -1 signals that nothing is visible.
                return lastVisibleItem != null ? lastVisibleItem.getIndex() : -1;
            case 3:
                LazyListItemInfo lastShownItem = (LazyListItemInfo) kotlin.collections.CollectionsKt.lastOrNull(this.listState.getLayoutInfo().getVisibleItemsInfo());
                return lastShownItem != null ? lastShownItem.getIndex() : -1;
            case 4:
            default:
                LazyListLayoutInfo endLayoutInfo = this.listState.getLayoutInfo();
                LazyListItemInfo lastItem = (LazyListItemInfo) kotlin.collections.CollectionsKt.lastOrNull(endLayoutInfo.getVisibleItemsInfo());
                if (lastItem != null) {
                    int totalCount = endLayoutInfo.getTotalItemsCount();
                    // Example: 10 items means index 8 or 9 counts as the end; no visible items
                    // returns false.
                    if (lastItem.getIndex() >= totalCount - 2) {
                        return true;
                    }else{
                        return false;
                    }
                }else{
                    return false;
                }
        }
    }

    public ListScrollProbe(LazyListState listState, int mode) {
        this.mode = mode;
        this.listState = listState;
    }
}
