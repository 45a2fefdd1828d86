/*
 * Builds the claim and close handlers of the flip-card reward popup as no-argument functions.
 * Class id 0 reports "claim" and any other id reports "close", each with the popup's opened card
 * index. After that, both clear the loading-action state. If the popup is complete, both also pass
 * its coin amount to the reward callback. The two paths differ only in the action string.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ClaimCloseAction implements Function0 {
    public final int $r8$classId;
    public final Function2<String, Integer, Unit> $onAction;
    public final FlipCardRewardPopupState $item;
    public final Function1<Double, Unit> $onCoinRewardCallback;
    public final MutableState<String> $loadingAction$delegate;

    public ClaimCloseAction(Function2 function2, FlipCardRewardPopupState flipCardRewardPopupState, Function1 function1, MutableState mutableState, int i2) {
        this.$r8$classId = i2;
        this.$onAction = function2;
        this.$item = flipCardRewardPopupState;
        this.$onCoinRewardCallback = function1;
        this.$loadingAction$delegate = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                Integer openedIndex = this.$item.openedIndex;
                this.$onAction.invoke("claim", openedIndex);
                // Cleared after the action is reported, so the loading marker ends whichever
                // action ran.
                this.$loadingAction$delegate.setValue(null);
                FlipCardRewardPopupState flipCardRewardPopupState = this.$item;
                // The coin callback runs only for a complete popup; an incomplete one is reported
                // and cleared without a reward call.
                if (flipCardRewardPopupState.isComplete) {
                    this.$onCoinRewardCallback.invoke(flipCardRewardPopupState.coinAmount);
                }
                return Unit.INSTANCE;
            default:
                Integer openedIndex2 = this.$item.openedIndex;
                this.$onAction.invoke("close", openedIndex2);
                this.$loadingAction$delegate.setValue(null);
                FlipCardRewardPopupState flipCardRewardPopupState2 = this.$item;
                if (flipCardRewardPopupState2.isComplete) {
                    this.$onCoinRewardCallback.invoke(flipCardRewardPopupState2.coinAmount);
                }
                return Unit.INSTANCE;
        }
    }
}
