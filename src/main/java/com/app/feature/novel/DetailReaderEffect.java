/*
 * Coroutine body that loads data for a book when the screen is in detail or reader mode. A null
 * book does nothing, detail mode records the opening and then loads the catalog, and reader mode
 * only loads the catalog. invoke returns whatever invokeSuspend returns, which is always Unit.
 */
package com.app.feature.novel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DetailReaderEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NovelViewModel $viewModel;
    public final NovelTab $mode;

    public DetailReaderEffect(
            final NovelBook $entry,
            final NovelTab $mode,
            final NovelViewModel $viewModel,
            final Continuation completion
    ) {
        super(2, completion);
        this.$entry = $entry;
        this.$mode = $mode;
        this.$viewModel = $viewModel;
    }

    @Override
    public final Continuation create(final Object value, final Continuation completion) {
        return new DetailReaderEffect(this.$entry, this.$mode, this.$viewModel, completion);
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final DetailReaderEffect $this$create = (DetailReaderEffect) create((CoroutineScope) p1, (Continuation) p2);
        final Object invokeSuspend = $this$create.invokeSuspend(Unit.INSTANCE);
        return invokeSuspend;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        ResultKt.throwOnFailure($result);
        final NovelBook $entry = this.$entry;
        if ($entry == null) {
            return Unit.INSTANCE;
        }
        // onBookOpened runs before loadBookCatalog, so the open is recorded ahead of the catalog
        // request. The two checks are separate, and any other tab value falls through both and
        // does nothing.
        if (this.$mode == NovelTab.Detail) {
            this.$viewModel.onBookOpened($entry);
            this.$viewModel.loadBookCatalog($entry);
        }
        if (this.$mode == NovelTab.Reader) {
            this.$viewModel.loadBookCatalog($entry);
        }
        return Unit.INSTANCE;
    }

    public final NovelBook $entry;
}
