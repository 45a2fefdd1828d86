/*
 * Handles leaving the bookshelf delete confirmation. Each variant records an analytics event whose
 * name depends on whether the pending action targets browsing history or the shelf, and attaches
 * the number of selected ids. It then clears the confirm state to null.
 */
package com.app.feature.novel;

public final class DeleteConfirmDialogAction implements kotlin.jvm.functions.Function0 {
    // 0: close the confirm dialog, otherwise: cancel the removal
    public final int variant;
    public final com.app.feature.novel.BookshelfConfirmAction action;
    public final kotlin.jvm.functions.Function2 trackEvent;
    public final androidx.compose.runtime.MutableState confirmState;

    /**
     * The variant is the last argument.
     */
    public DeleteConfirmDialogAction(com.app.feature.novel.BookshelfConfirmAction bookshelfConfirmAction, kotlin.jvm.functions.Function2 function2, androidx.compose.runtime.MutableState mutableState, int i) {
        this.variant = i;
        this.action = bookshelfConfirmAction;
        this.trackEvent = function2;
        this.confirmState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        androidx.compose.runtime.MutableState mutableState = this.confirmState;
        kotlin.jvm.functions.Function2 function2 = this.trackEvent;
        com.app.feature.novel.BookshelfConfirmAction bookshelfConfirmAction = this.action;
        switch (this.variant) {
            case 0: {
                // Example: a history action with three ids reports the history event name with the
                // map {selectedCount=3}.
                String str = bookshelfConfirmAction.isHistory() ? "关闭删除浏览历史确认框" : "关闭移出书架确认框";
                java.lang.Integer numValueOf = java.lang.Integer.valueOf(bookshelfConfirmAction.getIds().size());
                function2.invoke(str, kotlin.collections.MapsKt.mapOf(new kotlin.Pair("selectedCount", numValueOf)));
                // Cleared after tracking. The action object was captured at construction, so its
                // ids stay readable either way.
                mutableState.setValue(null);
                return unit;
            }
            default: {
                String str2 = bookshelfConfirmAction.isHistory() ? "取消删除浏览历史" : "取消移出书架";
                java.lang.Integer numValueOf2 = java.lang.Integer.valueOf(bookshelfConfirmAction.getIds().size());
                java.util.Map mapOf2 = kotlin.collections.MapsKt.mapOf(new kotlin.Pair("selectedCount", numValueOf2));
                java.util.List list2 = com.app.feature.novel.NovelScreensKt.COIN_BURST_KEYFRAMES;
                function2.invoke(str2, mapOf2);
                mutableState.setValue(null);
                return unit;
            }
        }
    }
}
