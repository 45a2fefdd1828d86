/*
 * A one-shot coroutine that shows a toast for the current group screen message and then clears the
 * message. It reads the message from the Compose State snapshot, giving the error message priority
 * over the toast message. After showing it, it writes the cleared messages back to the view
 * model's MutableStateFlow through a compare-and-set loop. When both messages are null or blank,
 * nothing is shown and the state is left unchanged.
 */
package com.zq.zqbao.feature.wechatgroup;

import android.content.Context;

import androidx.compose.runtime.State;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.compose.dispatch.ToastUtils;

/** Shows the pending error or toast message once, then clears both messages in the view model state. */
public final class ShowGroupToastLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final WechatGroupViewModel viewModel;
    public final State uiState;

    /**
     * The super call passes arity 2, matching the scope and completion taken by invoke.
     */
    public ShowGroupToastLambda(Context context, WechatGroupViewModel wechatGroupViewModel, State state, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.viewModel = wechatGroupViewModel;
        this.uiState = state;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each start gets a new instance with the same context, view model and state. The value
        // argument is ignored.
        return new ShowGroupToastLambda(this.context, this.viewModel, this.uiState, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The body is run once right away. Its return value is discarded, and Unit is returned
        // because the body never suspends.
        ShowGroupToastLambda showGroupToastLambda = (ShowGroupToastLambda) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        showGroupToastLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in is rethrown before any UI work.
        ResultKt.throwOnFailure(result);
        String str = ((WechatGroupUiState) this.uiState.getValue()).getErrorMessage();
        // The toast message is used only when there is no error message. With both present, only
        // the error is shown, yet both are cleared below.
        if (str == null) {
            str = ((WechatGroupUiState) this.uiState.getValue()).getToastMessage();
        }
        // A whitespace-only message counts as empty, so no toast appears and the state is left as
        // it is.
        if (str != null && !StringsKt.isBlank(str)) {
            // This shows the chosen message, passing 0 as the second argument.
            ToastUtils.show(this.context, 0, str);
            while (true) {
                // The write goes to the view model's flow, not to the Compose State that was read
                // above. So another writer's change between the read and this point is picked up
                // here.
                MutableStateFlow mutableStateFlow = this.viewModel.getUiState();
                Object value = mutableStateFlow.getValue();
                // Keep every other field, clear both messages.
                WechatGroupUiState current = (WechatGroupUiState) value;
                WechatGroupUiState wechatGroupUiState = current.copy(current.getLoading(), current.getSaving(), current.getQrCodeUrl(), current.getRewardCoin(), current.getAlreadyRewarded(), current.getRewardReceived(), null, null);
                // If another writer replaced the value after getValue, the compare fails and the
                // loop retries with the newer state, so their update is not overwritten.
                if (mutableStateFlow.compareAndSet(value, wechatGroupUiState)) {
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
