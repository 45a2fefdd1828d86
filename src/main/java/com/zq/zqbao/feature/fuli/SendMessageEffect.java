/*
 * Sends the text in an input state to the reward queue. When the effect is enabled and the input
 * is not blank, it compares the text with the last sent value. A repeat is dropped. New text is
 * queued through addChestRewardWithDefaults under the "websocket" source, with the current retry
 * count and delay, and is then remembered as the last sent value. In both cases the input is
 * cleared, the retry count goes back to 0 and the delay to Integer.MAX_VALUE, so the next message
 * starts from those defaults.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class SendMessageEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $enabled;
    public final RewardQueueManager $viewModel;
    public final MutableState<String> $inputState;
    public final MutableState<String> $lastSentState;
    public final MutableIntState $retryCountState$delegate;
    public final MutableIntState $delayState$delegate;

    public SendMessageEffect(boolean z, RewardQueueManager rewardQueueManager, MutableState<String> mutableState, MutableState<String> mutableState2, MutableIntState mutableIntState, MutableIntState mutableIntState2, Continuation continuation) {
        super(2, continuation);
        this.$enabled = z;
        this.$viewModel = rewardQueueManager;
        this.$inputState = mutableState;
        this.$lastSentState = mutableState2;
        this.$retryCountState$delegate = mutableIntState;
        this.$delayState$delegate = mutableIntState2;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        MutableIntState mutableIntState = this.$retryCountState$delegate;
        MutableIntState mutableIntState2 = this.$delayState$delegate;
        return new SendMessageEffect(this.$enabled, this.$viewModel, this.$inputState, this.$lastSentState, mutableIntState, mutableIntState2, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SendMessageEffect) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        List<Integer> list = FuliScreenKt.REWARD_AMOUNTS;
        String strValue = this.$inputState.getValue();
        // If the effect is disabled, or the input is empty or only whitespace, no state is
        // changed.
        if (this.$enabled && !StringsKt.isBlank(strValue)) {
            // The same message as last time is only cleared, not sent again
            if (strValue.equals(this.$lastSentState.getValue())) {
                this.$inputState.setValue("");
                this.$retryCountState$delegate.setIntValue(0);
                this.$delayState$delegate.setIntValue(Integer.MAX_VALUE);
                return Unit.INSTANCE;
            }
            // The retry count and delay are read here, before being reset below, so the queued
            // entry gets the values the caller set.
            this.$viewModel.addChestRewardWithDefaults("websocket", this.$retryCountState$delegate.getIntValue(), strValue, this.$delayState$delegate.getIntValue());
            // Recorded before the input is cleared, so the same text on a later run takes the
            // repeat branch. Example: sending "hi" twice queues one entry, and the second run only
            // clears the input.
            this.$lastSentState.setValue(strValue);
            this.$inputState.setValue("");
            this.$retryCountState$delegate.setIntValue(0);
            this.$delayState$delegate.setIntValue(Integer.MAX_VALUE);
        }
        return Unit.INSTANCE;
    }
}
