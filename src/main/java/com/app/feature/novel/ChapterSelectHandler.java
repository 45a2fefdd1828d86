/*
 * Handles a chapter pick. It logs the picked index through NovelViewModel.trackEvent, then writes
 * five shared Compose states. From the index it sets a direction of 1 or -1, closes the panel,
 * stores the index as selected, resets the scroll index to 0 and clears the dragging flag.
 */
package com.app.feature.novel;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ChapterSelectHandler implements Function1 {
    public final /* synthetic */ NovelViewModel host;
    public final /* synthetic */ NovelBook owner;
    public final /* synthetic */ int threshold;
    public final /* synthetic */ MutableIntState direction;
    public final /* synthetic */ MutableState panelOpen;
    public final /* synthetic */ MutableIntState selectedIndex;
    public final /* synthetic */ MutableIntState scrollIndex;
    public final /* synthetic */ MutableState dragging;

    public ChapterSelectHandler(NovelViewModel novelViewModel, NovelBook novelBook, int n, MutableIntState mutableIntState, MutableState mutableState, MutableIntState mutableIntState2, MutableIntState mutableIntState3, MutableState mutableState2) {
        this.host = novelViewModel;
        this.owner = novelBook;
        this.threshold = n;
        this.direction = mutableIntState;
        this.panelOpen = mutableState;
        this.selectedIndex = mutableIntState2;
        this.scrollIndex = mutableIntState3;
        this.dragging = mutableState2;
    }

    @Override
    public final Object invoke(Object object) {
        Integer n = (Integer)object;
        // Unboxing throws NullPointerException on a null argument, before any event is logged or
        // state is written.
        int n2 = n;
        this.host.trackEvent("\u76ee\u5f55\u9009\u62e9\u7ae0\u8282", "\u5c0f\u8bf4\u9605\u8bfb", null, this.owner, n, null, kotlin.collections.MapsKt.emptyMap());
        // Indices at or above threshold give 1 and indices below it give -1; with threshold 5,
        // index 5 gives 1 and index 4 gives -1.
        int n3 = n2 >= this.threshold ? 1 : -1;
        List list = NovelScreensKt.COIN_BURST_KEYFRAMES;
        this.direction.setIntValue(n3);
        this.panelOpen.setValue(false);
        this.selectedIndex.setIntValue(n2);
        this.scrollIndex.setIntValue(0);
        this.dragging.setValue(false);
        return kotlin.Unit.INSTANCE;
    }
}
