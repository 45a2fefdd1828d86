package com.zq.zqbao.feature.agent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import app.wechat.WechatMerchantTransferResult;

/**
 * Collector for AgentWalletDetailViewModel. The variant fixed at construction decides whether
 * emissions are cast to Boolean or to WechatMerchantTransferResult.
 */
public final class StateFlowCollector implements FlowCollector {
    // 0 = load-more trigger, otherwise a transfer result.
    public final int variant;
    public final AgentWalletDetailViewModel this$0;

    public StateFlowCollector(AgentWalletDetailViewModel detailViewModel, int i) {
        this.variant = i;
        this.this$0 = detailViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0:
                // A false emission is ignored. Only true triggers loadMore.
                if (((Boolean) obj).booleanValue()) {
                    this.this$0.loadMore();
                }
                return Unit.INSTANCE;
            default:
                WechatMerchantTransferResult wechatMerchantTransferResult = (WechatMerchantTransferResult) obj;
                String statusMessage = wechatMerchantTransferResult.getStatusMessage();
                // errCode 0 is treated as success. Any other code posts the status message to
                // refreshSignals instead.
                if (wechatMerchantTransferResult.getErrCode() == 0) {
                    AgentWalletDetailViewModel detailViewModel = this.this$0;
                    detailViewModel.getLoadMoreSignals().tryEmit(statusMessage);
                    Integer num = detailViewModel.getPendingWithdrawId();
                    // The status follow-up runs only when a pending withdraw id exists. Without
                    // one, success only posts the message.
                    if (num != null) {
                        // The status sync runs in the view model's scope with the unboxed pending id.
                        detailViewModel.launchWithdrawStatusSync(num.intValue());
                    }
                } else {
                    this.this$0.getRefreshSignals().tryEmit(statusMessage);
                }
                return Unit.INSTANCE;
        }
    }
}
