/*
 * Handles the watch-video choice in the flip-card reward popup. It turns openedIndex minus one
 * into a card index, records the choice and clears a count state. For an index in range, it hands
 * its captured context, callbacks and states to FuliScreenKt.handleCardClick.
 */
package com.zq.zqbao.feature.fuli;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WatchVideoAction implements Function0 {
    public final Context context;
    public final Function1 onSuccess;
    public final Function1 onFailure;
    public final MutableState showState;
    public final MutableState resultState;
    public final MutableState itemState;
    public final MutableState pendingState;
    public final FlipCardRewardPopupState progress;
    public final Function2 onRecord;
    public final MutableState countState;

    public WatchVideoAction(FlipCardRewardPopupState progress, Function2 onRecord, MutableState countState, Context context, Function1 onSuccess, Function1 onFailure, MutableState showState, MutableState resultState, MutableState itemState, MutableState pendingState) {
        this.progress = progress;
        this.onRecord = onRecord;
        this.countState = countState;
        this.context = context;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.showState = showState;
        this.resultState = resultState;
        this.itemState = itemState;
        this.pendingState = pendingState;
    }

    @Override
    public final Object invoke() {
        int index = this.progress.openedIndex - 1;
        // The choice is recorded even when the index is out of range, so an openedIndex of 0 logs
        // -1.
        this.onRecord.invoke("watch_video", Integer.valueOf(index));
        // The count state is cleared before the range check, whatever the index.
        this.countState.setValue(null);
        // Only indices 0 to 5 reach handleCardClick: an openedIndex of 6 gives 5 and proceeds,
        // while 7 gives 6 and stops.
        if (index >= 0 && index < 6) {
            FuliScreenKt.handleCardClick(this.context, this.onSuccess, this.onFailure, this.showState, this.resultState, this.itemState, this.pendingState, index);
        }
        return kotlin.Unit.INSTANCE;
    }
}
