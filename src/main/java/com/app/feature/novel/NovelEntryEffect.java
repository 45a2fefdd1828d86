/*
 * Coroutine body that sends one analytics event through the view model each time it runs. invoke
 * builds a fresh instance and returns Unit without using the body's result.
 */
package com.app.feature.novel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class NovelEntryEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NovelViewModel $viewModel;

    public NovelEntryEffect(final NovelViewModel $viewModel, final Continuation completion) {
        super(2, completion);
        this.$viewModel = $viewModel;
    }

    @Override
    public final Continuation create(final Object value, final Continuation completion) {
        return new NovelEntryEffect(this.$viewModel, completion);
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final NovelEntryEffect $this$create = (NovelEntryEffect) create((CoroutineScope) p1, (Continuation) p2);
        $this$create.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        ResultKt.throwOnFailure($result);
        // The event name is a fixed literal. The other arguments are null except an empty string
        // in the third position and an empty map as the last argument.
        $viewModel.trackEvent("\u5c0f\u8bf4\u5165\u53e3", null, "", null, null, null, kotlin.collections.MapsKt.emptyMap());
        return Unit.INSTANCE;
    }
}
