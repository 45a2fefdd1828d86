/*
 * Saves reading progress for a book as a coroutine body: invoke builds a fresh copy through create
 * and runs invokeSuspend on it straight away. When enabled, it hands the position, an offset and
 * the book id to NovelViewModel.saveReadingProgress; otherwise it does nothing. The body has no
 * suspension point, so it completes within the invoke call and returns Unit.
 */
package com.app.feature.novel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class NovelSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean enabled;
    public final NovelViewModel tracker;
    public final NovelBook state;
    public final int position;
    public final boolean fromStart;
    public final int offset;

    public NovelSyncCoroutine(boolean enabled, NovelViewModel tracker, NovelBook state, int position, boolean fromStart, int offset, Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
        this.tracker = tracker;
        this.state = state;
        this.position = position;
        this.fromStart = fromStart;
        this.offset = offset;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        NovelBook novelBook = this.state;
        int offset = this.offset;
        boolean fromStart = this.fromStart;
        return new NovelSyncCoroutine(this.enabled, this.tracker, novelBook, this.position, fromStart, offset, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        NovelSyncCoroutine coroutine = (NovelSyncCoroutine) create(p1, (Continuation) p2);
        Unit unitValue = Unit.INSTANCE;
        coroutine.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the result passed in is a failure; invoke passes Unit, so on that path it
        // does not throw.
        ResultKt.throwOnFailure(result);
        if (this.enabled) {
            NovelBook novelBook = this.state;
            // fromStart forces the offset to 0. For example, position 12 with offset 340 saves
            // (12, 340, id) normally, but (12, 0, id) when fromStart is true.
            int effectiveOffset = this.fromStart ? 0 : this.offset;
            this.tracker.saveReadingProgress(this.position, effectiveOffset, novelBook.getId());
        }
        return Unit.INSTANCE;
    }
}
