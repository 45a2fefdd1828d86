/*
 * Coroutine body that prunes the two selection sets against the current lists. create rebuilds the
 * lambda with the same lists and states on a new continuation, and invoke runs that copy's
 * invokeSuspend at once. The body has no suspension point, so one call does all the work: the
 * shelf selection first, then the history selection, then the edit-mode check.
 */
package com.app.feature.novel;

/**
 * Runs when the shelf or history list changes. It keeps only the ids of books still listed in the
 * shelf and history selections, and leaves edit mode once no books remain.
 */
public final class SelectionSyncAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final java.util.List shelfBooks;
    public final java.util.List historyBooks;
    /**
     * A separate list from the two above. Only its emptiness is checked, to decide whether to
     * leave edit mode.
     */
    public final java.util.List remainingBooks;
    public final androidx.compose.runtime.MutableState selectedShelfIds;
    public final androidx.compose.runtime.MutableState selectedHistoryIds;
    public final androidx.compose.runtime.MutableState editModeState;

    public SelectionSyncAction(java.util.List list, java.util.List list2, java.util.List list3, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState3, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.shelfBooks = list;
        this.historyBooks = list2;
        this.remainingBooks = list3;
        this.selectedShelfIds = mutableState;
        this.selectedHistoryIds = mutableState2;
        this.editModeState = mutableState3;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        final androidx.compose.runtime.MutableState mutableState = this.selectedHistoryIds;
        final androidx.compose.runtime.MutableState mutableState2 = this.editModeState;
        return new com.app.feature.novel.SelectionSyncAction(this.shelfBooks, this.historyBooks, this.remainingBooks, this.selectedShelfIds, mutableState, mutableState2, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The casts require a CoroutineScope and a Continuation. The value returned is Unit
        // regardless of what the body returns.
        com.app.feature.novel.SelectionSyncAction action = (com.app.feature.novel.SelectionSyncAction) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Keep only the ids of books still listed in both selections
        androidx.compose.runtime.MutableState mutableState = this.selectedShelfIds;
        // The state must hold a Set, or the cast throws.
        java.lang.Iterable value = (java.lang.Iterable) (java.util.Set) mutableState.getValue();
        java.lang.Iterable shelfBooks = (java.lang.Iterable) this.shelfBooks;
        // Presized to the shelf list's size, or to 10 when the iterable is not a Collection. An
        // empty shelf yields no ids.
        java.util.ArrayList shelfIds = new java.util.ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(shelfBooks, 10));
        for (com.app.feature.novel.NovelBook book : (java.lang.Iterable<com.app.feature.novel.NovelBook>) shelfBooks) {
            shelfIds.add(book.getId());
        }
        // intersect keeps the ids from the current selection that also appear among the shelf ids.
        // For example, a selection {a, b, c} against shelf ids [b, c, d] becomes {b, c}, and an
        // empty shelf empties the selection.
        mutableState.setValue(kotlin.collections.CollectionsKt.intersect(value, (java.lang.Iterable) kotlin.collections.CollectionsKt.toSet(shelfIds)));
        androidx.compose.runtime.MutableState mutableState2 = this.selectedHistoryIds;
        java.lang.Iterable value2 = (java.lang.Iterable) (java.util.Set) mutableState2.getValue();
        java.lang.Iterable historyBooks = (java.lang.Iterable) this.historyBooks;
        // Same steps as for the shelf, applied to the history list and its selection.
        java.util.ArrayList historyIds = new java.util.ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(historyBooks, 10));
        for (com.app.feature.novel.NovelBook book : (java.lang.Iterable<com.app.feature.novel.NovelBook>) historyBooks) {
            historyIds.add(book.getId());
        }
        mutableState2.setValue(kotlin.collections.CollectionsKt.intersect(value2, (java.lang.Iterable) kotlin.collections.CollectionsKt.toSet(historyIds)));
        // Edit mode is only turned off here, never on; a non-empty list leaves it as it was.
        if (this.remainingBooks.isEmpty()) {
            this.editModeState.setValue(java.lang.Boolean.FALSE);
        }
        return kotlin.Unit.INSTANCE;
    }
}
