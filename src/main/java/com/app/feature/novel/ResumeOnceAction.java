/*
 * Callback that resumes a cancellable coroutine with true at most once across every holder of the
 * same AtomicBoolean. All four kind branches run the identical check and resume.
 */
package com.app.feature.novel;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;

/** Однократно возобновляет активное продолжение значением true. */
public final class ResumeOnceAction implements Function0 {
    public final AtomicBoolean resumed;
    public final kotlinx.coroutines.CancellableContinuation continuation;
    public final int kind;

    public ResumeOnceAction(AtomicBoolean resumed, kotlinx.coroutines.CancellableContinuation continuation, int kind) {
        this.kind = kind;
        this.resumed = resumed;
        this.continuation = continuation;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0: {
                AtomicBoolean resumed = this.resumed;
                kotlinx.coroutines.CancellableContinuation cc = this.continuation;
                // compareAndSet flips the flag only for the first caller, and the && stops later
                // callers before isActive is read. If the flag flips while the continuation is no
                // longer active, nothing is resumed. The flag stays set, so no later call resumes
                // it either.
                if (resumed.compareAndSet(false, true) && cc.isActive()) {
                    // Boolean.TRUE is passed as a successful result value, so the suspended caller
                    // continues with true.
                    cc.resumeWith(Boolean.TRUE);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                AtomicBoolean resumed = this.resumed;
                kotlinx.coroutines.CancellableContinuation cc = this.continuation;
                if (resumed.compareAndSet(false, true) && cc.isActive()) {
                    cc.resumeWith(Boolean.TRUE);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                AtomicBoolean resumed = this.resumed;
                kotlinx.coroutines.CancellableContinuation cc = this.continuation;
                if (resumed.compareAndSet(false, true) && cc.isActive()) {
                    cc.resumeWith(Boolean.TRUE);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                AtomicBoolean resumed = this.resumed;
                kotlinx.coroutines.CancellableContinuation cc = this.continuation;
                if (resumed.compareAndSet(false, true) && cc.isActive()) {
                    cc.resumeWith(Boolean.TRUE);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
