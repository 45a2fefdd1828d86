/*
 * Function0 that serves two share-dialog callbacks from one class: selector 0 opens the dialog and
 * any other value closes it. Each branch first logs a named action through the AgentViewModel,
 * then writes the shared MutableState that Compose readers observe. Both branches return Unit.
 */
package com.zq.zqbao.feature.agent;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AgentHomeShareAction implements Function0 {
    public final int selector;
    public final AgentViewModel viewModel;
    public final MutableState shareDialogVisible;

    public AgentHomeShareAction(AgentViewModel agentHomeViewModel, MutableState mutableState, int i) {
        this.selector = i;
        this.viewModel = agentHomeViewModel;
        this.shareDialogVisible = mutableState;
    }

    @Override
    public final Object invoke() {
        // Selector 0 logs "home_invite_click" and sets TRUE. Selector 1, or any other value, logs
        // "share_dialog_close" and sets FALSE.
        switch (this.selector) {
            case 0:
                this.viewModel.logAction("home_invite_click");
                // Writing the MutableState schedules recomposition of every composable that reads
                // it.
                this.shareDialogVisible.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                this.viewModel.logAction("share_dialog_close");
                this.shareDialogVisible.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
