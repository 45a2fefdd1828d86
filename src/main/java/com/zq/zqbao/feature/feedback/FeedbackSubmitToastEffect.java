/*
 * Runs as a coroutine effect after a supplement submission. It reads the current
 * FeedbackSupplementUiState and, if a submit result is present, shows that result's toast text,
 * rewrites the view model's state and then calls the success callback. create copies the captured
 * context, view model, callback and state into a new instance for each run, and invoke runs that
 * instance at once.
 */
package com.zq.zqbao.feature.feedback;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.State;

import com.zq.zqbao.data.remote.model.FeedbackSubmitResponse;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class FeedbackSubmitToastEffect extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Context $appContext;
    public final FeedbackSubmitViewModel $viewModel;
    public final Function0<Unit> $onSuccess;
    public final State<FeedbackSupplementUiState> $uiState;

    public FeedbackSubmitToastEffect(Context context, FeedbackSubmitViewModel feedbackSubmitViewModel, Function0<Unit> function0, State<FeedbackSupplementUiState> state, Continuation continuation) {
        super(2, continuation);
        this.$appContext = context;
        this.$viewModel = feedbackSubmitViewModel;
        this.$onSuccess = function0;
        this.$uiState = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FeedbackSubmitToastEffect(this.$appContext, this.$viewModel, this.$onSuccess, this.$uiState, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        ((FeedbackSubmitToastEffect) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        FeedbackSubmitResponse feedbackSubmitResponseSubmitResult = this.$uiState.getValue().getSubmitResult();
        Unit unit = Unit.INSTANCE;
        // With no submit result yet, nothing was submitted, so the effect shows no toast and does
        // not call the callback.
        if (feedbackSubmitResponseSubmitResult == null) {
            return unit;
        }
        String toast = feedbackSubmitResponseSubmitResult.getToast();
        // Server text that is blank or only whitespace falls back to a fixed “supplement
        // succeeded” message.
        if (StringsKt.isBlank(toast)) {
            toast = "补充成功";
        }
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.$appContext, toast, 0).show();
        // Atomically replace the view model state with an updated copy
        MutableStateFlow stateFlow;
        Object value;
        do {
            stateFlow = this.$viewModel.mutableState;
        } while (!stateFlow.compareAndSet(value = stateFlow.getValue(), ((FeedbackSupplementUiState) value).copy(((FeedbackSupplementUiState) value).isSubmitting(), ((FeedbackSupplementUiState) value).getErrorMessage(), null)));
        // Called only after the swap succeeds, so the caller already sees the updated state.
        this.$onSuccess.invoke();
        return unit;
    }
}
