/*
 * Coroutine body that pre-fills a blank text state with the id of the first book from the remote
 * list state. create copies both captured states into a fresh instance, and invoke runs its body
 * once and returns Unit. The body has no suspension points, so the write has already happened by
 * then.
 */
package com.app.feature.novel;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class AutoSelectChapterEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState $inputState$delegate;
    public final State $listState$delegate;

    public AutoSelectChapterEffect(
            final MutableState $inputState$delegate,
            final State $listState$delegate,
            final Continuation completion
    ) {
        super(2, completion);
        this.$inputState$delegate = $inputState$delegate;
        this.$listState$delegate = $listState$delegate;
    }

    @Override
    public final Continuation create(final Object value, final Continuation completion) {
        return new AutoSelectChapterEffect($inputState$delegate, $listState$delegate, completion);
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final AutoSelectChapterEffect $this$create = (AutoSelectChapterEffect) create((CoroutineScope) p1, (Continuation) p2);
        $this$create.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        ResultKt.throwOnFailure($result);
        // Any non-blank value is kept, including text padded with whitespace; only an empty or
        // whitespace-only input is replaced.
        if (StringsKt.isBlank((String) this.$inputState$delegate.getValue())) {
            // The list state is read three times to pass its home, general and ranking-preview
            // lists to mergeBookLists in that order. If the merged result is empty, firstOrNull
            // yields null and the input stays blank.
            final NovelBook novelBook = (NovelBook) CollectionsKt.firstOrNull(NovelViewModel.Companion.mergeBookLists(((NovelRemoteUiState) this.$listState$delegate.getValue()).getHomeBooks(), ((NovelRemoteUiState) this.$listState$delegate.getValue()).getBooks(), ((NovelRemoteUiState) this.$listState$delegate.getValue()).getRankingPreviewBooks()));
            if (novelBook != null) {
                this.$inputState$delegate.setValue(novelBook.getId());
            }
        }
        return Unit.INSTANCE;
    }
}
