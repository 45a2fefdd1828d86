/*
 * Maps an action id fixed at construction to one FuliViewModel operation, as a no-argument
 * callback. Ids 0 and 2 both reset the flip cards, 1 reports event 10005 and hands a
 * ResetFuliStateAction to h5.x.z, and 3 dismisses the comment sheet. Id 4 submits the comment
 * screenshot, id 5 returns the sheet to PendingUpload, and every other id dismisses the
 * more-welfare view. Ids 4 and 5 work on the comment sheet's MutableStateFlow and do nothing while
 * it holds null.
 */
package com.zq.zqbao.feature.fuli;

import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class ViewModelActions implements Function0 {
    public final int actionId;
    public final FuliViewModel viewModel;

    public ViewModelActions(FuliViewModel viewModel, int actionId) {
        this.actionId = actionId;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (actionId) {
            case 0:
                this.viewModel.resetFlipCards();
                return kotlin.Unit.INSTANCE;
            case 1: {
                FuliViewModel currentViewModel = this.viewModel;
                currentViewModel.reportEvent(10005, "");
                // The view model's scope and a new ResetFuliStateAction go to h5.x.z only after
                // the event is reported.
                h5.x.z(ViewModelKt.getViewModelScope(currentViewModel), null, null, new ResetFuliStateAction(currentViewModel, null), 3);
                return kotlin.Unit.INSTANCE;
            }
            case 2:
                this.viewModel.resetFlipCards();
                return kotlin.Unit.INSTANCE;
            case 3:
                this.viewModel.dismissCommentSheet();
                return kotlin.Unit.INSTANCE;
            case 4: {
                FuliViewModel currentViewModel = this.viewModel;
                kotlinx.coroutines.flow.MutableStateFlow sheetState = currentViewModel.getCommentSheetState();
                FuliTaskState currentValue = (FuliTaskState) sheetState.getValue();
                if (currentValue != null) {
                    ReviewStatus currentStatus = currentValue.status;
                    // This is reported before any check, so every tap made while a state exists is
                    // logged, for example status=UnderReview,taskKey=t1.
                    currentViewModel.reportEvent(10022, "status=" + currentStatus + ",taskKey=" + currentValue.taskKey);
                    kotlinx.coroutines.flow.MutableStateFlow toastFlow = currentViewModel.getToastFlow();
                    // A task that is under review and not already submitting only gets a toast.
                    // While isSubmitting is true, the code falls through to the screenshot check
                    // instead.
                    if (currentStatus == ReviewStatus.UnderReview && !currentValue.isSubmitting) {
                        toastFlow.setValue("审核中，请耐心等待");
                    } else {
                        String screenshotUri = currentValue.screenshotUri;
                        // A null, empty or whitespace-only URI counts as missing and produces the
                        // upload-first toast.
                        if (screenshotUri != null && !StringsKt.isBlank(screenshotUri)) {
                            // The flow is updated before the submitter is built, and the submitter
                            // receives currentValue, which is the state from before this update.
                            sheetState.setValue(FuliTaskState.copyWith(currentValue, null, null, null, null, null, 0, 0, 0, null, null, null, 0, null, true, 65535));
                            h5.x.z(ViewModelKt.getViewModelScope(currentViewModel), null, null, new FuliScreenshotSubmitter(currentViewModel, currentValue, null), 3);
                        } else {
                            toastFlow.setValue("请先上传评论截图");
                        }
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                FuliViewModel currentViewModel = this.viewModel;
                kotlinx.coroutines.flow.MutableStateFlow sheetState = currentViewModel.getCommentSheetState();
                FuliTaskState currentValue = (FuliTaskState) sheetState.getValue();
                if (currentValue != null) {
                    currentViewModel.reportEvent(10021, "action=retry,taskKey=" + currentValue.taskKey + ",status=" + currentValue.status);
                    // Compared with case 4, only the status and the false value are passed
                    // explicitly. No work is handed off and no toast is shown.
                    sheetState.setValue(FuliTaskState.copyWith(currentValue, ReviewStatus.PendingUpload, null, null, null, null, 0, 0, 0, null, null, null, 0, null, false, 65521));
                }
                return kotlin.Unit.INSTANCE;
            }
            default:
                this.viewModel.dismissMoreWelfare();
                return kotlin.Unit.INSTANCE;
        }
    }
}
