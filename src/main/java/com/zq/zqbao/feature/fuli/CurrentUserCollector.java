/*
 * Flow collector whose classId decides what each emitted value does to the FuliViewModel. Id 0
 * stores a trimmed string in the task list state, and id 1 stores a number as a Double in the card
 * state. Id 2 shows a WeChat transfer status and may start a withdraw status sync, and any other
 * id stores a UserEntity and refreshes the header. Every branch returns Unit.
 */
package com.zq.zqbao.feature.fuli;

import androidx.lifecycle.ViewModelKt;

import com.zq.zqbao.data.local.db.entity.UserEntity;

import app.wechat.WechatMerchantTransferResult;

public final class CurrentUserCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final int classId;
    public final FuliViewModel viewModel;

    public CurrentUserCollector(FuliViewModel fuliViewModel, int i) {
        this.classId = i;
        this.viewModel = fuliViewModel;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        FuliViewModel fuliViewModel = this.viewModel;
        switch (this.classId) {
            case 0:
                // The value is cast to String; for example, "  abc " ends up stored as "abc".
                String str = (String) obj;
                kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow = fuliViewModel.getTaskListState();
                // Retry until the state copy with the trimmed text is stored
                while (true) {
                    Object value = mutableStateFlow.getValue();
                    // All 13 fields are kept except the second, fuliName, which receives the
                    // trimmed incoming string.
                    FuliUiState state = (FuliUiState) value;
                    if (mutableStateFlow.compareAndSet(value, state.copy(state.isLoading(), kotlin.text.StringsKt.trim((CharSequence) str).toString(), state.getHeader(), state.getFuliConfig(), state.getSignConfig(), state.getSignState(), state.getSectionTitle(), state.getTasks(), state.getGuideItems(), state.getCountdownState(), state.getMarqueeMessages(), state.isMarqueeDismissedInSession(), state.getErrorMessage()))) {
                        break;
                    }
                }
                break;
            case 1:
                // Any Number is widened to double, so an emitted 5 is stored as 5.0.
                fuliViewModel.getCardState().setValue(Double.valueOf(((Number) obj).doubleValue()));
                break;
            case 2:
                WechatMerchantTransferResult wechatMerchantTransferResult = (WechatMerchantTransferResult) obj;
                // The status message is shown whatever the error code is; only errCode 0 goes on
                // to the sync.
                fuliViewModel.getToastFlow().setValue(wechatMerchantTransferResult.getStatusMessage());
                if (wechatMerchantTransferResult.getErrCode() == 0) {
                    // The pending digit is read once here and the launched job uses that Integer;
                    // when it is null, nothing is launched.
                    Integer num = fuliViewModel.getPendingDigit();
                    if (num != null) {
                        // launch returns at once, so emit does not wait for the sync to finish.
                        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(fuliViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, completion) -> new CoinWithdrawStatusSync(fuliViewModel, num.intValue()).invoke(completion));
                    }
                    break;
                }
                break;
            default:
                fuliViewModel.getLoadingState().setValue((UserEntity) obj);
                fuliViewModel.updateHeader();
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
