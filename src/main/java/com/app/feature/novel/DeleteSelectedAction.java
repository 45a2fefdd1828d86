/*
 * Serves as the click handler that DeleteButtonComposable caches and passes to its TextButton.
 * Every field is set once in the constructor and only read in invoke, which reads the confirm
 * action, reports an event, clears the confirmation, calls exactly one removal callback and resets
 * state. The MutableState fields are the same objects the composable holds, so the writes here are
 * visible to it.
 */
package com.app.feature.novel;

import androidx.compose.runtime.MutableState;

import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Runs the confirmed removal: deletes browsing history or removes books from the shelf,
 * then resets the related selection state.
 */
public final class DeleteSelectedAction implements Function0 {
    public final BookshelfConfirmAction $confirmAction;
    public final Function1 $removeHistory;
    public final Function1 $deleteBook;
    public final Function1 $deleteBooks;
    public final Function2 $trackEvent;
    public final MutableState $showConfirm;
    public final MutableState $historySelection;
    public final MutableState $bookshelfSelection;
    public final MutableState $showManageDialog;

    public DeleteSelectedAction(MutableState showConfirm, MutableState historySelection, MutableState bookshelfSelection, MutableState showManageDialog, BookshelfConfirmAction confirmAction, Function1 removeHistory, Function1 deleteBook, Function1 deleteBooks, Function2 trackEvent) {
        this.$confirmAction = confirmAction;
        this.$removeHistory = removeHistory;
        this.$deleteBook = deleteBook;
        this.$deleteBooks = deleteBooks;
        this.$trackEvent = trackEvent;
        this.$showConfirm = showConfirm;
        this.$historySelection = historySelection;
        this.$bookshelfSelection = bookshelfSelection;
        this.$showManageDialog = showManageDialog;
    }

    @Override
    public final Object invoke() {
        BookshelfConfirmAction action = this.$confirmAction;
        // True selects the history branch and false the bookshelf branch, for both the event name
        // and the removal below.
        boolean keepHistory = action.isHistory();
        String eventName;
        if (keepHistory) {
            eventName = "确认删除浏览历史";
        } else {
            eventName = "确认移出书架";
        }
        Set ids = action.getIds();
        // The event carries one entry, selectedCount, equal to the number of ids, and is sent
        // before any state changes; three ids give selectedCount 3.
        this.$trackEvent.invoke(eventName, MapsKt.mapOf(new Pair("selectedCount", Integer.valueOf(ids.size()))));
        // Clearing the confirmation first means it is already reset even if a removal callback
        // throws.
        this.$showConfirm.setValue(null);
        if (keepHistory) {
            this.$removeHistory.invoke(ids);
            this.$historySelection.setValue(kotlin.collections.SetsKt.emptySet());
        } else {
            // A single id is unwrapped and passed to deleteBook, so {42} becomes deleteBook(42);
            // two or more ids, and also an empty set, go to deleteBooks as the whole set. The
            // history branch above never looks at the size.
            if (ids.size() == 1) {
                this.$deleteBook.invoke(kotlin.collections.CollectionsKt.first(ids));
            } else {
                this.$deleteBooks.invoke(ids);
            }
            // Only the selection of the branch taken is emptied.
            this.$bookshelfSelection.setValue(kotlin.collections.SetsKt.emptySet());
        }
        // The manage dialog flag becomes false on both branches.
        this.$showManageDialog.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
