/*
 * Continuation for AgentWalletRepository.fetchCommissionRecords. It keeps the resumed result in
 * L$0 and the state in label, and when resumed it re-enters fetchCommissionRecords with itself so
 * the suspended fetch can go on.
 */
package com.zq.zqbao.feature.agent;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FetchCommissionRecordsContinuation extends ContinuationImpl {
    public Object L$0;
    public int label;
    public final AgentWalletRepository this$0;

    public FetchCommissionRecordsContinuation(AgentWalletRepository agentWalletRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = agentWalletRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.L$0 = result;
        // The sign bit on label is the Kotlin coroutine mark that the next call is a resumption,
        // not a new invocation.
        this.label |= Integer.MIN_VALUE;
        Object fetchCommissionRecords = this.this$0.fetchCommissionRecords(0, 0, null, this);
        // A finished value is boxed as a Result; COROUTINE_SUSPENDED is returned
        // unwrapped so the caller keeps waiting.
        return fetchCommissionRecords == CoroutineSingletons.COROUTINE_SUSPENDED ? fetchCommissionRecords : app.compat.ComposeJava.resultBox(fetchCommissionRecords);
    }
}
