/*
 * Coroutine body that reacts to the result of a feedback submission. It reads submitResult from
 * the observed UI state; when one is present it shows a toast, clears the result in the view
 * model's state flow and then calls onSuccess, and with no result it returns without side effects.
 * invoke builds a copy bound to the given continuation and runs it immediately, and because
 * nothing suspends, the whole step completes within that call.
 */
package com.zq.zqbao.feature.feedback;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.State;

import com.zq.zqbao.data.remote.model.FeedbackSubmitResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class FeedbackSubmitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final FeedbackListViewModel viewModel;
    public final Function0<Unit> onSuccess;
    /**
     * Compose view of the UI state; read once at the start of each run.
     */
    public final State<FeedbackFormUiState> uiState;

    public FeedbackSubmitCoroutine(Context context, FeedbackListViewModel feedbackFormViewModel, Function0 function0, State state, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.viewModel = feedbackFormViewModel;
        this.onSuccess = function0;
        this.uiState = state;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        Function0<Unit> function0 = this.onSuccess;
        State<FeedbackFormUiState> state = this.uiState;
        return new FeedbackSubmitCoroutine(this.context, this.viewModel, function0, state, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        FeedbackSubmitCoroutine coroutine = (FeedbackSubmitCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        int i = FeedbackScreensKt.DEFAULT_FLAGS;
        FeedbackSubmitResponse feedbackSubmitResponse = this.uiState.getValue().getSubmitResult();
        Unit unit = Unit.INSTANCE;
        // Null means there is no submit result to report.
        if (feedbackSubmitResponse == null) {
            return unit;
        }
        String toast = feedbackSubmitResponse.getToast();
        // Shows the response's toast text, or a fixed message when that text is blank.
        Toast.makeText(this.context, StringsKt.isBlank(toast) ? "提交成功" : toast, 0).show();
        FeedbackListViewModel feedbackFormViewModel = this.viewModel;
        MutableStateFlow mutableStateFlow = feedbackFormViewModel.mutableState;
        // Clear the submit result, retrying until the state update is applied
        while (true) {
            Object value = mutableStateFlow.getValue();
            FeedbackFormUiState feedbackFormUiState = (FeedbackFormUiState) value;
            // copy keeps the loading flag, submitting flag, config and error message and passes
            // null as the submit result; compareAndSet fails if another update changed the value
            // in between, so the loop reads again and rebuilds the copy from that newer value
            // instead of overwriting it.
            if (mutableStateFlow.compareAndSet(value, feedbackFormUiState.copy(feedbackFormUiState.isLoadingConfig(), feedbackFormUiState.isSubmitting(), feedbackFormUiState.getConfig(), feedbackFormUiState.getErrorMessage(), null))) {
                break;
            }
        }
        // Runs only after the result is cleared, so a later run of this coroutine finds null and
        // does not show the toast a second time.
        this.onSuccess.invoke();
        return unit;
    }
}
