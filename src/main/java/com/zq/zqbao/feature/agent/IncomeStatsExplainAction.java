/*
 * Opens or closes the income statistics explanation dialog by writing a Boolean into the shared
 * MutableState, after logging a matching event with an empty detail string. Variant 0 closes it:
 * it logs income_stats_explain_close and stores false. Any other variant logs
 * income_stats_explain_click and stores true.
 */
package com.zq.zqbao.feature.agent;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class IncomeStatsExplainAction implements Function0 {
    public final int variant;
    public final AgentViewModel2 viewModel;
    /**
     * Compose state that the dialog reads; writing to it makes the code that reads it recompose,
     * so the dialog appears or disappears.
     */
    public final MutableState dialogVisible;

    public IncomeStatsExplainAction(AgentViewModel2 agentViewModel2, MutableState mutableState, int i) {
        this.variant = i;
        this.viewModel = agentViewModel2;
        this.dialogVisible = mutableState;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        MutableState mutableState = this.dialogVisible;
        AgentViewModel2 agentViewModel2 = this.viewModel;
        switch (this.variant) {
            case 0:
                AgentEventLogKt.logEvent(agentViewModel2.eventTracker, "income_stats_explain_close", "");
                mutableState.setValue(Boolean.FALSE);
                return unit;
            default:
                AgentEventLogKt.logEvent(agentViewModel2.eventTracker, "income_stats_explain_click", "");
                float f = AgentScreensKt.CardPadding;
                mutableState.setValue(Boolean.TRUE);
                return unit;
        }
    }
}
