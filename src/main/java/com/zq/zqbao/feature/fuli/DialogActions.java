/*
 * Closes the flip-card reward dialog and withdraws its queued reward popup, as a no-argument
 * callback whose behaviour depends on the mode each constructor fixes. The constructor taking a
 * FuliViewModel and a RewardQueueManager sets mode 0, the one taking a FlipCardUiState and a
 * Context sets mode 1, and the loosely typed fields let both share one layout. In mode 0, invoke
 * reports the typed text, resets five pieces of Compose state and then hands the pending popup
 * request to the queue manager.
 */
package com.zq.zqbao.feature.fuli;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DialogActions implements Function0 {
    /**
     * Cast to FuliViewModel in mode 0; in mode 1 it holds a FlipCardUiState.
     */
    public final Object target;
    public final Object actionContext;
    public final MutableState inputState;
    public final MutableState showDialogState;
    public final MutableState itemState;
    public final MutableState flagState;
    /**
     * In mode 0 this is a MutableState holding an int, set to -1 on dismiss; in mode 1 it is a
     * Function1.
     */
    public final Object extraState;
    public final Object pendingState;
    public final int mode;

    public DialogActions(FuliViewModel target, RewardQueueManager actionContext, MutableState inputState, MutableState showDialogState, MutableState itemState, MutableState flagState, MutableState extraState, MutableState pendingState) {
        this.mode = 0;
        this.target = target;
        this.actionContext = actionContext;
        this.inputState = inputState;
        this.showDialogState = showDialogState;
        this.itemState = itemState;
        this.flagState = flagState;
        this.extraState = extraState;
        this.pendingState = pendingState;
    }

    public DialogActions(FlipCardUiState target, Context actionContext, Function1 extraState, Function1 pendingState, MutableState inputState, MutableState showDialogState, MutableState itemState, MutableState flagState) {
        this.mode = 1;
        this.target = target;
        this.actionContext = actionContext;
        this.extraState = extraState;
        this.pendingState = pendingState;
        this.inputState = inputState;
        this.showDialogState = showDialogState;
        this.itemState = itemState;
        this.flagState = flagState;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                MutableState input = this.inputState;
                // Read before the input is cleared below, so the dismiss event carries the text
                // that was entered.
                String value = (String) input.getValue();
                ((FuliViewModel) this.target).reportPopupEvent("flip_card", "popup_dismiss", value);
                Boolean hidden = Boolean.FALSE;
                this.showDialogState.setValue(hidden);
                input.setValue("");
                this.itemState.setValue(new FlipCardOpenResult());
                this.flagState.setValue(hidden);
                FuliScreenKt.setIntState((MutableState) this.extraState, -1);
                MutableState pending = (MutableState) this.pendingState;
                // The request is read and passed to dismissReward before the state is set to null;
                // reversing these steps would pass null instead of the request that was showing.
                FuliRewardPopupRequest request = (FuliRewardPopupRequest) pending.getValue();
                ((RewardQueueManager) this.actionContext).dismissReward(request);
                pending.setValue(null);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                throw new UnsupportedOperationException("handleCardClick exists nowhere in the rewritten fuli screen");
            }
        }
    }
}
