/*
 * Decides, when a reward popup runs this block with forceShow set, whether the flip-card day
 * should be refreshed. It counts the opened cards in the view model's day state and treats the
 * round as finished when it is completed or six cards are open. It calls refreshTasks only if
 * another round is allowed today and the countdown has reached zero.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RewardPopupCheckLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean forceShow;
    public final FuliViewModel viewModel;

    public RewardPopupCheckLambda(boolean forceShow, FuliViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.forceShow = forceShow;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RewardPopupCheckLambda(this.forceShow, this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ((RewardPopupCheckLambda) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        if (this.forceShow) {
            FuliViewModel fuliViewModel = this.viewModel;
            FuliFlipCardState value = (FuliFlipCardState) fuliViewModel.getDayState().getValue();
            int openedCount = 0;
            // cards is cast to an Iterable of FuliFlipCardOpenCard, so a null list would throw
            // here.
            for (FuliFlipCardOpenCard it : (Iterable<FuliFlipCardOpenCard>) value.cards) {
                if (it.getOpened()) {
                    openedCount++;
                    // The count goes negative only after passing Integer.MAX_VALUE.
                    // throwCountOverflow then throws ArithmeticException, so the throw null line
                    // after it is never reached.
                    if (openedCount < 0) {
                        CollectionsKt.throwCountOverflow();
                        throw null;
                    }
                }
            }
            // The round is over once it is completed or all six cards are open.
            boolean roundFinished = value.completed || openedCount >= 6;
            // Example: 6 opened, completed false, noNextRoundToday false and 0 seconds left
            // triggers a refresh. The same state with 30 seconds left, or with 4 opened and not
            // completed, does nothing.
            if (!value.noNextRoundToday && roundFinished && value.nextRoundRemainingSeconds <= 0L) {
                fuliViewModel.refreshTasks("reward_popup_host", false);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
