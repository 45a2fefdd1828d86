/*
 * Coroutine body that calls the view model's onChapterLoad with a page number and the id of a
 * NovelBook, both captured at construction.
 */
package com.app.feature.novel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class UpdateChapterCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final NovelViewModel repository;
    public final NovelBook chapter;
    /**
     * The page is passed first to onChapterLoad, and the book is reduced to its id only when the
     * coroutine runs, not at construction.
     */
    public final int $page;

    public UpdateChapterCoroutine(NovelViewModel $repository, NovelBook $chapter, int $page, Continuation $completion) {
        super(2, $completion);
        this.repository = $repository;
        this.chapter = $chapter;
        this.$page = $page;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> $completion) {
        // Each create builds a fresh instance with the same three captures and the new completion,
        // so a coroutine started twice shares no state.
        return new UpdateChapterCoroutine(this.repository, this.chapter, this.$page, $completion);
    }

    @Override
    public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
        // invoke starts the body immediately with Unit as the incoming result, so throwOnFailure
        // in invokeSuspend sees a success value.
        return ((UpdateChapterCoroutine) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * This runs to completion without suspending. throwOnFailure rethrows a failed result first,
     * then the page and the book's id are passed to onChapterLoad.
     */
    @Override
    public final Object invokeSuspend(Object $result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure($result);
        this.repository.onChapterLoad(this.$page, this.chapter.getId());
        return Unit.INSTANCE;
    }
}
