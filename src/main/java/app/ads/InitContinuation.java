/*
 * Continuation object that carries the resume value and label for
 * RewardedAdPromptManager.fetchPrompt across a suspension.
 */
package app.ads;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RewardedAdPromptManager this$0;

    public InitContinuation(RewardedAdPromptManager rewardedAdPromptManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = rewardedAdPromptManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit set here is kept apart from the state number in the low bits; fetchPrompt
        // receives only this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchPrompt(this);
    }
}
