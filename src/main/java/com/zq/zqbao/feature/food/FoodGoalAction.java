/*
 * Action shared by four save paths of the food screen, with $arg$0 choosing the branch. Branches 0
 * and 1 turn the current dialog state into a save request and hand it to saveRecord; branch 2
 * validates the daily calorie target and launches SaveHeatTargetTask; the default branch validates
 * height and weight and launches SaveBodyMetricsTask. Each branch wraps f$2 in a
 * FeedbackStateResetAction with its own code and passes it on with the request. Branches 2 and
 * default do nothing while the UI state reports a save in progress, and put an error into the view
 * model's state flow when validation fails.
 */
package com.zq.zqbao.feature.food;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.lifecycle.ViewModelKt;

import com.zq.zqbao.feature.feedback.FeedbackStateResetAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class FoodGoalAction implements Function0 {
    /**
     * Branch selector: 0, 1 and 2 pick their own cases, and any other value takes the body-metrics
     * branch.
     */
    public final int $arg$0;
    public final FoodSearchViewModel f$0;
    public final MutableState f$1;
    public final MutableState f$2;

    public FoodGoalAction(FoodSearchViewModel foodViewModel, MutableState uiStateHolder, MutableState heatRingHolder, int i) {
        this.$arg$0 = i;
        this.f$0 = foodViewModel;
        this.f$1 = uiStateHolder;
        this.f$2 = heatRingHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState state = this.f$2;
        State uiState = this.f$1;
        FoodSearchViewModel viewModel = this.f$0;
        switch (this.$arg$0) {
            case 0: {
                int clinit = FoodScreenKt.initMarker;
                // Cases 0 and 1 differ only in the code given to FeedbackStateResetAction, 17
                // versus 18.
                viewModel.saveRecord(FoodScreenKt.toSaveFoodRecordRequest((FoodDialogState) uiState.getValue()), new FeedbackStateResetAction(state, 17));
                return unit;
            }
            case 1: {
                int clinit = FoodScreenKt.initMarker;
                viewModel.saveRecord(FoodScreenKt.toSaveFoodRecordRequest((FoodDialogState) uiState.getValue()), new FeedbackStateResetAction(state, 18));
                return unit;
            }
            case 2: {
                int clinit = FoodScreenKt.initMarker;
                Integer num;
                // Text that is not a whole number, such as "abc" or "1800.5", parses to null and
                // falls back to 0, which the check below rejects; "1800" passes and launches the
                // task with 1800.
                Integer parseInt = StringsKt.toIntOrNull(((FoodDialogState) uiState.getValue()).getTargetKcal());
                if (parseInt != null) {
                    num = parseInt;
                } else {
                    num = 0;
                }
                FeedbackStateResetAction onSaved = new FeedbackStateResetAction(state, 16);
                MutableStateFlow stateFlow = viewModel._state;
                // While a save is running the action is ignored and no error is shown.
                if (!((FoodUiState) stateFlow.getValue()).getSaving()) {
                    if (num.intValue() <= 0) {
                        // Only the error message is replaced; the other fields keep their values.
                        Object value;
                        // Retry until the error message lands on the current state
                        while (!stateFlow.compareAndSet(value = stateFlow.getValue(),
                                ((FoodUiState) value).withError("\u6bcf\u65e5\u70ed\u91cf\u76ee\u6807\u5fc5\u987b\u5927\u4e8e0"))) {
                        }
                    } else {
                        // The task runs in the view model scope, so it is cancelled together with
                        // the view model.
                        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveHeatTargetTask(viewModel, num.intValue(), onSaved, null));
                    }
                }
                return unit;
            }
            default: {
                int clinit = FoodScreenKt.initMarker;
                Double parseDouble = StringsKt.toDoubleOrNull(((FoodDialogState) uiState.getValue()).getHeightCm());
                // Blank or non-numeric input becomes 0.0 here and fails the check below with the
                // same message as a real zero; for example height "170" and weight "" give 170.0
                // and 0.0, which sets the error.
                double doubleValue = parseDouble != null ? parseDouble.doubleValue() : 0.0d;
                Double parseDouble2 = StringsKt.toDoubleOrNull(((FoodDialogState) uiState.getValue()).getWeightKg());
                double weightValue = parseDouble2 != null ? parseDouble2.doubleValue() : 0.0d;
                FeedbackStateResetAction onSaved = new FeedbackStateResetAction(state, 19);
                MutableStateFlow stateFlow = viewModel._state;
                if (!((FoodUiState) stateFlow.getValue()).getSaving()) {
                    // Both values must be above zero to launch; one zero or negative value is
                    // enough to set the error instead.
                    if (!(doubleValue <= 0.0d) && !(weightValue <= 0.0d)) {
                        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                                new SaveBodyMetricsTask(viewModel, doubleValue, weightValue, onSaved, null));
                    } else {
                        Object value;
                        // Retry until the error message lands on the current state
                        while (!stateFlow.compareAndSet(value = stateFlow.getValue(),
                                ((FoodUiState) value).withError("\u8eab\u9ad8\u548c\u4f53\u91cd\u5fc5\u987b\u5927\u4e8e0"))) {
                        }
                    }
                }
                return unit;
            }
        }
    }
}
