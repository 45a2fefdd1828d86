/*
 * One-argument callback whose action is set by kind. Kinds 0 and 1 resume the target cancellable
 * continuation with the argument, but only while it is still active. Kind 2 resumes it with Unit.
 * Any other kind cancels the target as a Future without interrupting it. Every branch returns
 * Unit.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CancellableContinuation;

public final class ContinuationResumeFunction implements Function1 {

    public final int kind;

    /**
     * Its real type must match kind, either a CancellableContinuation or a Future; a mismatch
     * fails with ClassCastException in invoke.
     */
    public final Object target;

    public ContinuationResumeFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        Object result;
        switch (this.kind) {
            case 0:
                CancellableContinuation cancellableContinuation = (CancellableContinuation) this.target;
                // A continuation that has already completed or been cancelled is left alone, so it
                // is never resumed a second time.
                if (cancellableContinuation.isActive()) {
                    cancellableContinuation.resumeWith(obj);
                }
                result = Unit.INSTANCE;
                break;
            case 1:
                CancellableContinuation continuation = (CancellableContinuation) this.target;
                if (continuation.isActive()) {
                    continuation.resumeWith(obj);
                }
                result = Unit.INSTANCE;
                break;
            case 2:
                // Resumes unconditionally, whatever the cancellation cause.
                result = Unit.INSTANCE;
                ((CancellableContinuation) this.target).resumeWith(result);
                break;
            default:
                ((java.util.concurrent.Future) this.target).cancel(false);
                result = Unit.INSTANCE;
                break;
        }
        return result;
    }
}
