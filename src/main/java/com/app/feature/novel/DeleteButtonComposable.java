/*
 * Renders a TextButton whose click handler is a DeleteSelectedAction built from the nine captured
 * states and callbacks. The handler is cached in the composition and rebuilt only when a tracked
 * input changes or nothing is cached yet, so recompositions with the same inputs reuse one click
 * lambda. The button's content slot comes from a ScreenSlotLambda over the same confirm action.
 */
package com.app.feature.novel;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.navigation.ScreenSlotLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DeleteButtonComposable implements Function2 {
    public final /* synthetic */ Function2 $trackEvent;
    public final /* synthetic */ BookshelfConfirmAction $confirmAction;
    public final /* synthetic */ Function1 $removeHistory;
    public final /* synthetic */ MutableState $historySelection;
    public final /* synthetic */ Function1 $deleteBook;
    public final /* synthetic */ Function1 $deleteBooks;
    public final /* synthetic */ MutableState $bookshelfSelection;
    public final /* synthetic */ MutableState $showManageDialog;
    public final /* synthetic */ MutableState $showConfirm;

    public DeleteButtonComposable(MutableState historySelection, MutableState bookshelfSelection, MutableState showManageDialog, MutableState showConfirm, BookshelfConfirmAction confirmAction, Function1 removeHistory, Function1 deleteBook, Function1 deleteBooks, Function2 trackEvent) {
        this.$trackEvent = trackEvent;
        this.$confirmAction = confirmAction;
        this.$removeHistory = removeHistory;
        this.$historySelection = historySelection;
        this.$deleteBook = deleteBook;
        this.$deleteBooks = deleteBooks;
        this.$bookshelfSelection = bookshelfSelection;
        this.$showManageDialog = showManageDialog;
        this.$showConfirm = showConfirm;
    }

    public final void invoke(Composer $composer, int $changed) {
        // The body is skipped only when the caller's low two flag bits equal 2 (force bit 0 clear,
        // bit 1 set) and the composer also allows skipping; the last output is then kept. Example:
        // $changed 2 gives 2 & 3 = 2 and may skip, while 3 gives 3 and always runs the body.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1336510570, $changed, -1, "com.fendano.ysmfxs.feature.novel.NovelBookshelfPage.<anonymous>.<anonymous> (NovelScreens.kt:2914)");
            }
            // The replace group scopes the remembered slot read below, and endReplaceGroup must
            // close it before the button is emitted.
            $composer.startReplaceGroup(229443972);
            // The non-short-circuit | makes every changed call run, so each input's current value
            // is recorded even after an earlier one already reported a change; with || the later
            // inputs would not be stored and would compare against stale values next time.
            // changedInstance compares the confirm action by identity.
            boolean invalid = $composer.changed(this.$trackEvent) | $composer.changedInstance(this.$confirmAction) | $composer.changed(this.$removeHistory) | $composer.changed(this.$historySelection) | $composer.changed(this.$deleteBook) | $composer.changed(this.$deleteBooks) | $composer.changed(this.$bookshelfSelection) | $composer.changed(this.$showManageDialog);
            Object value = $composer.rememberedValue();
            // getEmpty marks a slot never written, so the first composition always builds and
            // stores the action.
            if (invalid || value == Composer.Companion.getEmpty()) {
                DeleteSelectedAction action = new DeleteSelectedAction(this.$showConfirm, this.$historySelection, this.$bookshelfSelection, this.$showManageDialog, this.$confirmAction, this.$removeHistory, this.$deleteBook, this.$deleteBooks, this.$trackEvent);
                $composer.updateRememberedValue(action);
                value = action;
            }
            Function0 onClick = (Function0) value;
            $composer.endReplaceGroup();
            // rememberComposableLambda keeps one content lambda for this call site across
            // recompositions, and onClick is the cached action from above.
            ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(808231501, true, new ScreenSlotLambda(this.$confirmAction, 2), $composer, 54), $composer, 805306368, 510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public /* bridge */ /* synthetic */ Object invoke(Object p1, Object p2) {
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
