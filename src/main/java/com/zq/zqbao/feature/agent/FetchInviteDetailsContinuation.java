/*
 * Continuation for AgentWalletRepository.fetchInviteDetails. The resumed result lands in L$0, and
 * invokeSuspend calls fetchInviteDetails again with this object so the paused call picks up where
 * it stopped.
 */
package com.zq.zqbao.feature.agent;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FetchInviteDetailsContinuation extends ContinuationImpl {
    public Object L$0;
    public int label;
    public final AgentWalletRepository this$0;

    public FetchInviteDetailsContinuation(AgentWalletRepository agentWalletRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = agentWalletRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.L$0 = result;
        // Flags this continuation as resuming by setting the top bit of label, per Kotlin's
        // coroutine convention.
        this.label |= Integer.MIN_VALUE;
        Object fetchInviteDetails = this.this$0.fetchInviteDetails(0, 0, this);
        // Only a finished value is boxed as a Result; COROUTINE_SUSPENDED is passed
        // through as is.
        return fetchInviteDetails == CoroutineSingletons.COROUTINE_SUSPENDED ? fetchInviteDetails : app.compat.ComposeJava.resultBox(fetchInviteDetails);
    }
}
