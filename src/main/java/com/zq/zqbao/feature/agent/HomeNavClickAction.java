/*
 * Click and back handler for the agent home screen. Each instance logs one analytics event through
 * AgentViewModel.logAction and then runs the wrapped navigation action. The variant chosen at
 * construction picks the event name, so one class serves six buttons and gestures.
 */
package com.zq.zqbao.feature.agent;

import kotlin.jvm.functions.Function0;

public final class HomeNavClickAction implements Function0 {
    /**
     * Selects the event: 0 is swipe back, 1 back, 2 wallet, 3 income and 4 my invitation. Any
     * other value, including a negative one, logs the rule click.
     */
    public final int variant;
    public final AgentViewModel viewModel;
    public final Function0 action;

    public HomeNavClickAction(AgentViewModel agentViewModel, Function0 function0, int i) {
        this.variant = i;
        this.viewModel = agentViewModel;
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                AgentViewModel agentViewModel = this.viewModel;
                Function0 function0 = this.action;
                // Logging runs before the action, so the event is recorded before navigation
                // starts. If logAction throws, the action does not run.
                agentViewModel.logAction("home_swipe_back");
                function0.invoke();
                break;
            case 1:
                AgentViewModel agentViewModel2 = this.viewModel;
                Function0 function02 = this.action;
                agentViewModel2.logAction("home_back");
                function02.invoke();
                break;
            case 2:
                AgentViewModel agentViewModel3 = this.viewModel;
                Function0 function03 = this.action;
                agentViewModel3.logAction("home_wallet_click");
                function03.invoke();
                break;
            case 3:
                AgentViewModel agentViewModel4 = this.viewModel;
                Function0 function04 = this.action;
                agentViewModel4.logAction("home_income_click");
                function04.invoke();
                break;
            case 4:
                AgentViewModel agentViewModel5 = this.viewModel;
                Function0 function05 = this.action;
                agentViewModel5.logAction("home_my_invitation_click");
                function05.invoke();
                break;
            // For example, variant 5 and variant -1 both log home_rule_click.
            default:
                AgentViewModel agentViewModel6 = this.viewModel;
                Function0 function06 = this.action;
                agentViewModel6.logAction("home_rule_click");
                function06.invoke();
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
