/*
 * Bookshelf click handler that records an analytics event and then navigates. Variant 0 uses the
 * search-click event name, variant 1 the shelf empty-state event, and other values the history
 * empty-state event. Each sends the tab title under the key "tab" before calling onNavigate.
 */
package com.app.feature.novel;

public final class TabNavigationAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final com.app.feature.novel.BookshelfTab tab;
    public final kotlin.jvm.functions.Function0 onNavigate;
    public final kotlin.jvm.functions.Function2 trackEvent;

    /**
     * The variant is the last argument.
     */
    public TabNavigationAction(com.app.feature.novel.BookshelfTab bookshelfTab, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function2 function2, int i) {
        this.variant = i;
        this.tab = bookshelfTab;
        this.onNavigate = function0;
        this.trackEvent = function2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        kotlin.jvm.functions.Function0 function0 = this.onNavigate;
        kotlin.jvm.functions.Function2 function2 = this.trackEvent;
        com.app.feature.novel.BookshelfTab bookshelfTab = this.tab;
        switch (this.variant) {
            case 0:
                // The map holds one entry, the title of the tab captured at construction, under
                // the key "tab".
                java.util.Map mapOf = kotlin.collections.MapsKt.mapOf(new kotlin.Pair("tab", bookshelfTab.title));
                java.util.List list = com.app.feature.novel.NovelScreensKt.COIN_BURST_KEYFRAMES;
                function2.invoke("点击书架搜索", mapOf);
                // Navigation runs only after the event call returns, so if trackEvent throws,
                // onNavigate is skipped.
                function0.invoke();
                return unit;
            case 1:
                java.util.Map mapOf2 = kotlin.collections.MapsKt.mapOf(new kotlin.Pair("tab", bookshelfTab.title));
                java.util.List list2 = com.app.feature.novel.NovelScreensKt.COIN_BURST_KEYFRAMES;
                function2.invoke("书架空态点击去书城", mapOf2);
                function0.invoke();
                return unit;
            default:
                java.util.Map mapOf3 = kotlin.collections.MapsKt.mapOf(new kotlin.Pair("tab", bookshelfTab.title));
                java.util.List list3 = com.app.feature.novel.NovelScreensKt.COIN_BURST_KEYFRAMES;
                function2.invoke("浏览历史空态点击去书城", mapOf3);
                function0.invoke();
                return unit;
        }
    }
}
