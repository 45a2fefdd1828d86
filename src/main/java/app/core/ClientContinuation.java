/*
 * A suspend-call continuation that saves the state of AgentInvitationViewModel.execute between
 * suspensions. On resumption it stores the result and calls execute again with itself.
 */
package app.core;

import continuations.SuspendContinuation;

public final class ClientContinuation extends SuspendContinuation {
    public AgentInvitationViewModel cursor;
    public prefetchJob.ImageRequest currentTarget;
    public prefetchJob.RequestState targetState;
    public RequestOptions options;
    public Renderable store;
    public Object result;
    /**
     * Resumption point used by execute.
     */
    public int label;
    public final AgentInvitationViewModel loader;

    public ClientContinuation(AgentInvitationViewModel clientEngine, SuspendContinuation completion) {
        super(completion);
        this.loader = clientEngine;
    }

    @Override // continuations.SuspendContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the label so the call resumes instead of starting over.
        this.label |= 0x80000000;
        // The null and 0 arguments are ignored on resume because execute reads its saved state
        // from this object.
        return this.loader.execute(null, 0, this);
    }
}
