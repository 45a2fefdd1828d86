/*
 * Continuation for AgentWalletRepository.submitWithdraw. It saves the resumed result in L$0 and,
 * when resumed, calls submitWithdraw again with itself so the suspended withdrawal request can
 * finish.
 */
package com.zq.zqbao.feature.agent;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SubmitWithdrawContinuation extends ContinuationImpl {
    public Object L$0;
    public int label;
    public final AgentWalletRepository this$0;

    public SubmitWithdrawContinuation(AgentWalletRepository agentWalletRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = agentWalletRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.L$0 = result;
        // Setting Integer.MIN_VALUE on label is the Kotlin coroutine mark that this call resumes
        // an earlier one.
        this.label |= Integer.MIN_VALUE;
        Object submitWithdraw = this.this$0.submitWithdraw(0.0d, 0, this);
        // Boxes a finished value as a Result, and passes COROUTINE_SUSPENDED through
        // untouched.
        return submitWithdraw == CoroutineSingletons.COROUTINE_SUSPENDED ? submitWithdraw : app.compat.ComposeJava.resultBox(submitWithdraw);
    }
}
