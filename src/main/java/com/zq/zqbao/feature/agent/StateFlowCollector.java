package com.zq.zqbao.feature.agent;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import app.wechat.WechatMerchantTransferResult;

/**
 * Collector for AgentEarningsViewModel. The variant fixed at construction decides whether
 * emissions are cast to Boolean or to WechatMerchantTransferResult.
 */
public final class StateFlowCollector implements FlowCollector {
    // 0 = load-more trigger, otherwise a transfer result.
    public final int variant;
    public final AgentEarningsViewModel this$0;

    public StateFlowCollector(AgentEarningsViewModel agentEarningsViewModel, int i) {
        this.variant = i;
        this.this$0 = agentEarningsViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0:
                // A false emission is ignored. Only true triggers loadMore.
                if (((Boolean) obj).booleanValue()) {
                    AgentEarningsViewModel.loadMore(this.this$0);
                }
                return Unit.INSTANCE;
            default:
                WechatMerchantTransferResult wechatMerchantTransferResult = (WechatMerchantTransferResult) obj;
                String statusMessage = wechatMerchantTransferResult.getStatusMessage();
                // errCode 0 is treated as success. Any other code posts the status message to
                // refreshSignals instead.
                if (wechatMerchantTransferResult.errCode == 0) {
                    AgentEarningsViewModel agentEarningsViewModel = this.this$0;
                    agentEarningsViewModel.loadMoreSignals.post(statusMessage);
                    Integer num = agentEarningsViewModel.pendingWithdrawId;
                    // The status follow-up runs only when a pending withdraw id exists. Without
                    // one, success only posts the message.
                    if (num != null) {
                        // The WithdrawStatusCoroutine is created with the view model and the
                        // unboxed pending id.
                        h5.x.z(ViewModelKt.getViewModelScope(agentEarningsViewModel), null, null, new WithdrawStatusCoroutine(agentEarningsViewModel, num.intValue(), null), 3);
                    }
                } else {
                    this.this$0.refreshSignals.post(statusMessage);
                }
                return Unit.INSTANCE;
        }
    }
}
