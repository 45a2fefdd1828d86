/*
 * Flow collector for WithdrawViewModel with two roles chosen by variant. Variant 0 ignores the
 * emitted Boolean and, if the selected account-detail tab is idle and has more records, reports
 * the request, marks the tab as loading and launches loadAccountFlow for the next page. Any other
 * variant takes a merchant transfer result and routes its status message to the effects stream on
 * success or the messages stream on error.
 */
package com.zq.zqbao.feature.fuli;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowCollector;
import app.wechat.WechatMerchantTransferResult;

public final class FuliTabLoadCollector implements FlowCollector {
    public final int variant;
    public final WithdrawViewModel viewModel;

    public FuliTabLoadCollector(final WithdrawViewModel viewModel, final int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(final Object value, final Continuation continuation) {
        switch (this.variant) {
            case 0: {
                ((Boolean) value).booleanValue();
                final WithdrawViewModel viewModel = this.viewModel;
                int selectedTab = ((FuliAccountDetailUiState) viewModel.getUiState().getValue()).getSelectedTab();
                AccountDetailTabUiState tabState = viewModel.getTabState(selectedTab);
                // A refresh or load-more already in progress, or a tab with no more records, makes
                // the emission a no-op.
                if (!tabState.isRefreshing() && !tabState.isLoadingMore() && tabState.getHasMore()) {
                    int currentPage = tabState.getCurrentPage();
                    int nextPage;
                    // Example: currentPage 0 or below requests page 1, currentPage 2 requests page
                    // 3.
                    if (currentPage <= 0) {
                        nextPage = 1;
                    } else {
                        nextPage = currentPage + 1;
                    }
                    // Tab 1 is labelled cash and every other tab coin, giving a detail such as
                    // tab=cash,page=3.
                    viewModel.reportFailure(10046, "tab=" + (selectedTab == 1 ? "cash" : "coin") + ",page=" + nextPage);
                    // The tab state is updated before the launch, so the change is in place by the
                    // time loadAccountFlow starts.
                    viewModel.updateTabState(selectedTab, (Function1<AccountDetailTabUiState, AccountDetailTabUiState>) tab -> viewModel.applyRecordLoadingStarted(tab, true));
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (scope, cont) -> viewModel.loadAccountFlow(selectedTab, nextPage, true, (Continuation) cont));
                }
                return Unit.INSTANCE;
            }
            default: {
                final WechatMerchantTransferResult wechatMerchantTransferResult = (WechatMerchantTransferResult) value;
                final String message = wechatMerchantTransferResult.getStatusMessage();
                int errCode = wechatMerchantTransferResult.getErrCode();
                final WithdrawViewModel viewModel = this.viewModel;
                // errCode 0 counts as success; any other code sends the same message text to the
                // messages stream instead.
                if (errCode == 0) {
                    viewModel.get_effects().tryEmit(message);
                } else {
                    viewModel.get_messages().tryEmit(message);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
