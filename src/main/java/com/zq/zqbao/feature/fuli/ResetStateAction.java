/*
 * Clears the shared reward-popup screen state in one pass. The panel goes back to "None", the
 * selections and text fields are emptied, and the confirmed flag turns false. Each of the three
 * reward requests is first handed to rewardQueueManager.dismissReward and then set to null. The
 * action holds only references to states passed in by its caller.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class ResetStateAction implements Function0 {
    public final RewardQueueManager rewardQueueManager;
    public final MutableIntState selectedIndex;
    public final MutableState amountText;
    public final MutableState confirmedFlag;
    public final MutableState flipCardReward;
    public final MutableState inputText;
    public final MutableState panelState;
    public final MutableState pendingAmount;
    public final MutableState redBagReward;
    public final MutableState selectedChest;
    public final MutableState signReward;
    public final MutableState tertiaryText;

    public ResetStateAction(RewardQueueManager rewardQueueManager, MutableState panelState, MutableState selectedChest, MutableIntState selectedIndex, MutableState inputText, MutableState flipCardReward, MutableState confirmedFlag, MutableState amountText, MutableState redBagReward, MutableState pendingAmount, MutableState tertiaryText, MutableState signReward) {
        this.rewardQueueManager = rewardQueueManager;
        this.panelState = panelState;
        this.selectedChest = selectedChest;
        this.selectedIndex = selectedIndex;
        this.inputText = inputText;
        this.flipCardReward = flipCardReward;
        this.confirmedFlag = confirmedFlag;
        this.amountText = amountText;
        this.redBagReward = redBagReward;
        this.pendingAmount = pendingAmount;
        this.tertiaryText = tertiaryText;
        this.signReward = signReward;
    }

    @Override
    public final Object invoke() {
        this.panelState.setValue("None");
        this.selectedChest.setValue(null);
        // The int state is reset through setIntValue, so the selection returns to index 0.
        this.selectedIndex.setIntValue(0);
        this.inputText.setValue("");
        // dismissReward must read each request before it is cleared; moving the setValue(null)
        // above it would hand null to dismissReward instead of the request being shown.
        this.rewardQueueManager.dismissReward((FuliRewardPopupRequest) this.flipCardReward.getValue());
        this.flipCardReward.setValue(null);
        this.confirmedFlag.setValue(Boolean.FALSE);
        this.amountText.setValue("");
        this.rewardQueueManager.dismissReward((FuliRewardPopupRequest) this.redBagReward.getValue());
        this.redBagReward.setValue(null);
        // pendingAmount has no request to dismiss, so it is only cleared.
        this.pendingAmount.setValue(null);
        this.tertiaryText.setValue("");
        this.rewardQueueManager.dismissReward((FuliRewardPopupRequest) this.signReward.getValue());
        this.signReward.setValue(null);
        return kotlin.Unit.INSTANCE;
    }
}
