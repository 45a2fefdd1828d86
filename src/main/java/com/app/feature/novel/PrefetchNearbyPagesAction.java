/*
 * Coroutine body that takes a book and a current index, works out which neighbouring chapters have
 * no content loaded yet, and hands them to a PrefetchChapters job in the view model's scope. Any
 * earlier prefetchJob on the view model is cancelled before a new one is stored there. The whole
 * body runs without suspending.
 */
package com.app.feature.novel;

import androidx.lifecycle.ViewModelKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.ResultKt;
import kotlin.Unit;

public final class PrefetchNearbyPagesAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NovelViewModel this$0;
    /**
     * The NovelBook whose chapters are scanned, unless the view model holds a copy with the same
     * id.
     */
    public final NovelBook $chapter;
    /**
     * Current chapter index, where negative values are treated as 0.
     */
    public final int $pageIndex;

    public PrefetchNearbyPagesAction(NovelViewModel novelViewModel, NovelBook novelBook, int n, Continuation continuation) {
        super(2, continuation);
        this.this$0 = novelViewModel;
        this.$chapter = novelBook;
        this.$pageIndex = n;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PrefetchNearbyPagesAction(this.this$0, this.$chapter, this.$pageIndex, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object object) {
        // invoke builds a fresh instance for the given scope and runs its body directly, returning
        // Unit because the body never suspends.
        PrefetchNearbyPagesAction action = (PrefetchNearbyPagesAction) this.create((CoroutineScope) obj, (Continuation) object);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(object);
        NovelViewModel novelViewModel = this.this$0;
        NovelBook novelBook = this.$chapter;
        // Looks up the book by id, and a null result keeps the captured copy.
        NovelBook latestBook = novelViewModel.findBook(novelBook.getId());
        if (latestBook != null) {
            novelBook = latestBook;
        }
        int n = this.$pageIndex;
        int n2 = 0;
        if (n < 0) {
            n = 0;
        }
        List chapters = novelBook.getChapters();
        // With no chapters nothing happens, and an earlier prefetchJob is left running.
        if (!chapters.isEmpty()) {
            // Neighbours from three before to six after the current index, within the list
            int start = n - 3;
            int first = start < 0 ? 0 : start;
            int end = n + 6;
            int lastIndex = CollectionsKt.getLastIndex(chapters);
            // Index 5 in 20 chapters scans 2 through 11 minus 5, which is nine indexes, and index
            // 1 scans 0 through 7. An index past the end, such as 30, gives the empty range
            // 27..19.
            int last = end > lastIndex ? lastIndex : end;
            IntProgression range = new IntRange(first, last);
            ArrayList nearby = new ArrayList<>();
            IntIterator iterator = range.iterator();
            while (iterator.hasNext()) {
                Object index = iterator.next();
                if (((Number) index).intValue() != n) {
                    nearby.add(index);
                }
            }
            ArrayList missing = new ArrayList<>();
            int n3 = nearby.size();
            while (n2 < n3) {
                Object index = nearby.get(n2);
                n2++;
                // getOrNull yields null for an index outside the list, which counts as missing
                // rather than throwing.
                NovelChapter novelChapter = (NovelChapter) CollectionsKt.getOrNull(chapters, ((Number) index).intValue());
                if (novelChapter != null && novelChapter.isContentLoaded()) {
                    continue;
                }
                missing.add(index);
            }
            Job job = novelViewModel.prefetchJob;
            // The old job is cancelled even when nothing is missing, so a call whose neighbours
            // are all loaded still stops an earlier prefetch.
            if (job != null) {
                job.cancel(null);
            }
            if (!missing.isEmpty()) {
                // PrefetchChapters gets the book, the clamped index, and only the indexes that
                // still lack content.
                PrefetchChapters prefetch = new PrefetchChapters(novelViewModel, novelBook, n, missing);
                // The new job runs in viewModelScope with an empty context and default start, and
                // is stored so that the next call can cancel it.
                novelViewModel.prefetchJob = BuildersKt.launch(ViewModelKt.getViewModelScope(novelViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) -> prefetch.invoke(scope, continuation));
            }
        }
        return Unit.INSTANCE;
    }
}
