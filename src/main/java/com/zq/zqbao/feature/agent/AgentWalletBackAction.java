/*
 * Function0 used for two wallet-screen callbacks. Each branch logs an event through the view
 * model's eventTracker, with an empty string as the second argument, and then runs the supplied
 * action. Selector 0 logs "wallet_back"; any other value logs "wallet_detail_click".
 */
package com.zq.zqbao.feature.agent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;



public final class AgentWalletBackAction implements Function0 {
    public final int selector;
    public final AgentWalletViewModel viewModel;
    /**
     * Both branches invoke this action without a null check, so it must be non-null.
     */
    public final Function0 action;

    public AgentWalletBackAction(AgentWalletViewModel agentWalletViewModel, Function0<Unit> function0, int i) {
        this.selector = i;
        this.viewModel = agentWalletViewModel;
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                // Logging comes first, so the event is recorded even if action.invoke() then
                // throws.
                AgentEventLogKt.logEvent(this.viewModel.eventTracker, "wallet_back", "");
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                AgentEventLogKt.logEvent(this.viewModel.eventTracker, "wallet_detail_click", "");
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
