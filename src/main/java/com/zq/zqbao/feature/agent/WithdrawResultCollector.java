/*
 * Reacts to WeChat callbacks during a cash withdrawal. Kind 0 handles authorization results and
 * either continues or aborts the pending withdrawal request; any other kind handles merchant
 * transfer results and reports them. Both paths act on the shared CashWithdrawViewModel, reading
 * and clearing its pendingWithdraw and emitting to its message flows.
 */
package com.zq.zqbao.feature.agent;


import app.wechat.WechatAuthResult;
import app.wechat.WechatMerchantTransferResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.FlowCollector;

/** Collects WeChat authorization (kind 0) and merchant transfer results for withdrawals. */
public final class WithdrawResultCollector implements FlowCollector {
    public final int kind;
    public final CashWithdrawViewModel viewModel;

    public WithdrawResultCollector(CashWithdrawViewModel agentViewModel, int i) {
        this.kind = i;
        this.viewModel = agentViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                WechatAuthResult authResult = (WechatAuthResult) obj;
                CashWithdrawViewModel agentViewModel = this.viewModel;
                // Results whose scene is not "withdraw" are ignored entirely and leave the pending
                // withdrawal untouched.
                boolean matches = agentViewModel.wechatManager.matchesScene(authResult, "withdraw");
                Unit unit = Unit.INSTANCE;
                if (matches) {
                    int errCode = authResult.getErrCode();
                    if (errCode == 0) {
                        String str = authResult.getCode();
                        // Success needs errCode 0 and a non-blank code. A pending request with a
                        // non-blank auth mode is continued with that code. Otherwise submitting
                        // stops and pendingWithdraw is left as it is.
                        if (str != null && !StringsKt.isBlank(str)) {
                            PendingAgentCashWithdrawRequest pendingAgentCashWithdrawRequest = agentViewModel.pendingWithdraw;
                            if (pendingAgentCashWithdrawRequest != null) {
                                String str4 = pendingAgentCashWithdrawRequest.getWechatAuthMode();
                                if (str4 != null && !StringsKt.isBlank(str4)) {
                                    agentViewModel.launchWechatAuth(pendingAgentCashWithdrawRequest, str);
                                    return unit;
                                }
                            }
                            agentViewModel.stopSubmitting();
                            return unit;
                        }
                    }
                    // Reached on any nonzero errCode, or on errCode 0 with a blank code. It acts
                    // only when a pending request with a non-blank auth mode exists. For example,
                    // -2 gives the cancellation message, -4 the rejection message, and 0 with no
                    // code falls through to the generic failure text.
                    PendingAgentCashWithdrawRequest pendingAgentCashWithdrawRequest = agentViewModel.pendingWithdraw;
                    String str2 = pendingAgentCashWithdrawRequest != null ? pendingAgentCashWithdrawRequest.getWechatAuthMode() : null;
                    if (str2 != null && !StringsKt.isBlank(str2)) {
                        String str3 = errCode != -4
                                ? errCode != -2 ? "微信授权失败" : "已取消微信授权"
                                : "微信授权被拒绝";
                        // The pending request is cleared before submitting stops and the message
                        // is emitted. tryEmit does not suspend, and its result is not checked.
                        agentViewModel.pendingWithdraw = null;
                        agentViewModel.stopSubmitting();
                        agentViewModel.authMessages.tryEmit(str3);
                    }
                }
                return unit;
            }
            default: {
                WechatMerchantTransferResult transferResult = (WechatMerchantTransferResult) obj;
                String statusMessage = transferResult.getStatusMessage();
                int errCode = transferResult.getErrCode();
                CashWithdrawViewModel agentViewModel2 = this.viewModel;
                // errCode 0 sends the status message to withdrawMessages and refreshes the
                // withdrawal info. Any other code sends the same message to authMessages and
                // triggers no refresh.
                if (errCode == 0) {
                    agentViewModel2.withdrawMessages.tryEmit(statusMessage);
                    agentViewModel2.refreshWithdrawInfo();
                } else {
                    agentViewModel2.authMessages.tryEmit(statusMessage);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
