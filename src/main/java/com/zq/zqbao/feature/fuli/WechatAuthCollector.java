/*
 * Flow collector on WithdrawViewModel2 whose classId picks the callback kind. Id 0 handles WeChat
 * authorization results for the withdraw scene: it either starts WechatAuthCoroutine with the
 * pending request and code or reports the failure. Any other id handles merchant transfer results
 * by showing the status message and, on success, starting a coin withdraw sync. State changes go
 * through compareAndSet retry loops on the UI state flow, messages go out through non-suspending
 * tryEmit calls, and emit always returns Unit.
 */
package com.zq.zqbao.feature.fuli;

import androidx.lifecycle.ViewModelKt;

import app.compat.platform.ComposeKeys;
import app.wechat.WechatAuthResult;
import app.wechat.WechatMerchantTransferResult;

public final class WechatAuthCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final int classId;
    public final WithdrawViewModel2 viewModel;

    public WechatAuthCollector(WithdrawViewModel2 withdrawViewModel, int i) {
        this.classId = i;
        this.viewModel = withdrawViewModel;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        String code;
        switch (this.classId) {
            case 0:
                WechatAuthResult wechatAuthResult = (WechatAuthResult) obj;
                WithdrawViewModel2 withdrawViewModel2 = this.viewModel;
                // Only callbacks started from the withdraw scene are handled here
                if (!withdrawViewModel2.getWechatManager().matchesScene(wechatAuthResult, "withdraw")) {
                    // Results for other scenes are logged with the scene parsed from their state
                    // and then dropped; neither the state nor the pending request changes.
                    ComposeKeys.log("[WX-AUTH] ignore auth callback for scene=", withdrawViewModel2.getWechatManager().sceneFromState(wechatAuthResult.getState()), ", state=", wechatAuthResult.getState(), "message");
                } else {
                    kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow = withdrawViewModel2.getUiState();
                    int errCode = wechatAuthResult.getErrCode();
                    // code is assigned inside this test, so it is known to be non-blank only on
                    // the else branch; errCode 0 with a null or blank code still takes the failure
                    // path.
                    if (errCode != 0 || (code = wechatAuthResult.getCode()) == null || kotlin.text.StringsKt.isBlank(code)) {
                        PendingWithdrawRequest withdrawRequest = withdrawViewModel2.getPendingRequest();
                        String wechatAuthMode = withdrawRequest != null ? withdrawRequest.getWechatAuthMode() : null;
                        // Failures are acted on only while a pending request carries a non-blank
                        // auth mode; otherwise the result is dropped without any state change.
                        if (wechatAuthMode != null && !kotlin.text.StringsKt.isBlank(wechatAuthMode)) {
                            String message;
                            // Codes -4 and -2 each pick their own fixed text, and every other
                            // code, 0 included, gets the third; for example, errCode 0 with a
                            // blank code gets the third text.
                            if (errCode == -4) {
                                message = "\u5fae\u4fe1\u6388\u6743\u88ab\u62d2\u7edd";
                            } else if (errCode != -2) {
                                message = "\u5fae\u4fe1\u6388\u6743\u5931\u8d25";
                            } else {
                                message = "\u5df2\u53d6\u6d88\u5fae\u4fe1\u6388\u6743";
                            }
                            withdrawViewModel2.setPendingRequest(null);
                            // Retry until the state copy with the second field reset is stored
                            while (true) {
                                Object value = mutableStateFlow.getValue();
                                // Every field is copied except the second, which takes false.
                                if (mutableStateFlow.compareAndSet(value, ((FuliWithdrawUiState) value).copy(((FuliWithdrawUiState) value).isLoading(), false, ((FuliWithdrawUiState) value).isWithdrawAdLoading(), ((FuliWithdrawUiState) value).getWithdrawAdLoadingMessage(), ((FuliWithdrawUiState) value).getWithdrawAdMode(), ((FuliWithdrawUiState) value).getCoinText(), ((FuliWithdrawUiState) value).getCashText(), ((FuliWithdrawUiState) value).getCoinBalanceRaw(), ((FuliWithdrawUiState) value).getDhRateRaw(), ((FuliWithdrawUiState) value).getMaxWithdrawableRaw(), ((FuliWithdrawUiState) value).getCurrentVipLevel(), ((FuliWithdrawUiState) value).getCurrentVipName(), ((FuliWithdrawUiState) value).getCurrentRatePercent(), ((FuliWithdrawUiState) value).getVipList(), ((FuliWithdrawUiState) value).getPaymentMethods(), ((FuliWithdrawUiState) value).getSelectedMethodType(), ((FuliWithdrawUiState) value).getSelectedOptionId(), ((FuliWithdrawUiState) value).getTip(), ((FuliWithdrawUiState) value).getErrorMessage()))) {
                                    break;
                                }
                            }
                            withdrawViewModel2.getMessageEvents().tryEmit(message);
                            // The raw error code is sent as "errCode=<n>", for example
                            // "errCode=-2" for a result with code -2; the message has already been
                            // emitted at this point.
                            withdrawViewModel2.reportAction("wechat_auth_fail", "errCode=" + errCode);
                        }
                    } else {
                        // Here errCode is 0 and code is non-blank.
                        PendingWithdrawRequest withdrawRequest2 = withdrawViewModel2.getPendingRequest();
                        String requestAuthMode;
                        // Without a pending request or auth mode, the code is not used: the second
                        // UI field is reset to false, as in the failure path, but no message is
                        // shown and nothing is reported.
                        if (withdrawRequest2 == null || (requestAuthMode = withdrawRequest2.getWechatAuthMode()) == null || kotlin.text.StringsKt.isBlank(requestAuthMode)) {
                            while (true) {
                                Object value = mutableStateFlow.getValue();
                                if (mutableStateFlow.compareAndSet(value, ((FuliWithdrawUiState) value).copy(((FuliWithdrawUiState) value).isLoading(), false, ((FuliWithdrawUiState) value).isWithdrawAdLoading(), ((FuliWithdrawUiState) value).getWithdrawAdLoadingMessage(), ((FuliWithdrawUiState) value).getWithdrawAdMode(), ((FuliWithdrawUiState) value).getCoinText(), ((FuliWithdrawUiState) value).getCashText(), ((FuliWithdrawUiState) value).getCoinBalanceRaw(), ((FuliWithdrawUiState) value).getDhRateRaw(), ((FuliWithdrawUiState) value).getMaxWithdrawableRaw(), ((FuliWithdrawUiState) value).getCurrentVipLevel(), ((FuliWithdrawUiState) value).getCurrentVipName(), ((FuliWithdrawUiState) value).getCurrentRatePercent(), ((FuliWithdrawUiState) value).getVipList(), ((FuliWithdrawUiState) value).getPaymentMethods(), ((FuliWithdrawUiState) value).getSelectedMethodType(), ((FuliWithdrawUiState) value).getSelectedOptionId(), ((FuliWithdrawUiState) value).getTip(), ((FuliWithdrawUiState) value).getErrorMessage()))) {
                                    break;
                                }
                            }
                        } else {
                            // The job receives the pending request read above and the code, and
                            // the request is not cleared here; launch returns at once, so emit
                            // does not wait for the job.
                            kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(withdrawViewModel2), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new WechatAuthCoroutine(withdrawViewModel2, withdrawRequest2, code));
                        }
                    }
                }
                break;
            default:
                // Unlike the auth branch, transfer results are not filtered by scene.
                WechatMerchantTransferResult wechatMerchantTransferResult = (WechatMerchantTransferResult) obj;
                String statusMessage = wechatMerchantTransferResult.getStatusMessage();
                int transferErrCode = wechatMerchantTransferResult.getErrCode();
                WithdrawViewModel2 transferViewModel = this.viewModel;
                // errCode 0 sends the status text to toastEvents and may start a sync; any other
                // code sends the same status text to messageEvents instead.
                if (transferErrCode == 0) {
                    transferViewModel.getToastEvents().tryEmit(statusMessage);
                    // The record id is read once and its int value is given to
                    // CoinWithdrawSyncJob; a null id means the toast is shown with no sync.
                    Integer num = transferViewModel.getRecordId();
                    if (num != null) {
                        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(transferViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CoinWithdrawSyncJob(transferViewModel, num.intValue()));
                    }
                } else {
                    transferViewModel.getMessageEvents().tryEmit(statusMessage);
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
