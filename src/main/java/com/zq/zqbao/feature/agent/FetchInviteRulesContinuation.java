/*
 * Continuation for AgentWalletRepository.fetchInviteRules, which takes no argument besides the
 * continuation. On resumption it stores the result in L$0 and calls fetchInviteRules with itself
 * to continue.
 */
package com.zq.zqbao.feature.agent;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FetchInviteRulesContinuation extends ContinuationImpl {
    public Object L$0;
    public int label;
    public final AgentWalletRepository this$0;

    public FetchInviteRulesContinuation(AgentWalletRepository agentWalletRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = agentWalletRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.L$0 = result;
        // OR-ing in Integer.MIN_VALUE marks the resumption in the Kotlin coroutine convention
        // without losing the lower state bits.
        this.label |= Integer.MIN_VALUE;
        Object fetchInviteRules = this.this$0.fetchInviteRules(this);
        // A finished value is boxed as a Result, while COROUTINE_SUSPENDED passes
        // through unwrapped.
        return fetchInviteRules == CoroutineSingletons.COROUTINE_SUSPENDED ? fetchInviteRules : app.compat.ComposeJava.resultBox(fetchInviteRules);
    }
}
