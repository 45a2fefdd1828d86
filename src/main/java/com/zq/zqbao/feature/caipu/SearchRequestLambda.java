/*
 * Coroutine block that sets the list view model's query options and then requests page 1. It
 * captures the view model, a Long id and a boolean, and each run applies them in a fixed order.
 */
package com.zq.zqbao.feature.caipu;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SearchRequestLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CaipuListViewModel $state;
    public final Long $recipeId;
    public final boolean $forceRefresh;

    public SearchRequestLambda(CaipuListViewModel caipuListViewModel, Long l, boolean z, Continuation continuation) {
        super(2, continuation);
        this.$state = caipuListViewModel;
        this.$recipeId = l;
        this.$forceRefresh = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The coroutine scope argument is ignored. The copy carries only the captured values and
        // the new continuation.
        return new SearchRequestLambda(this.$state, this.$recipeId, this.$forceRefresh, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SearchRequestLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CaipuListViewModel state = this.$state;
        // All four setters run before loadPage, so the page-1 request goes out with the captured
        // id, sort "default", page size 20 and $forceRefresh as the only-collected flag.
        state.setCategoryId(this.$recipeId);
        state.setSortOrder("default");
        state.setPageSize(20);
        state.setOnlyCollected(this.$forceRefresh);
        state.loadPage(1, false, false);
        return Unit.INSTANCE;
    }
}
