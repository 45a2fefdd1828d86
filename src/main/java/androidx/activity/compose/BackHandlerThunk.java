/*
 * A no-argument function object that, when invoked, forwards a captured handler, enabled flag and
 * callback to one of two helpers and returns that helper's result. Kind 0 goes to BackHandlerKt.a
 * and any other kind goes to PredictiveBackHandlerKt.c.
 */
package androidx.activity.compose;

import kotlin.Function;

import androidx.activity.compose.internal.BackHandlerCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BackHandlerThunk implements Function0 {
    // selects which lambda body runs
    public final int kind;
    public final BackHandlerCompat handler;
    public final boolean enabled;
    public final Function onBack;

    /**
     * The kind must match the concrete types passed in: 0 needs a ComposeBackHandler and a
     * Function0, and other values need a ComposePredictiveBackHandler and a Function2. Otherwise
     * the casts in invoke throw ClassCastException.
     */
    public BackHandlerThunk(BackHandlerCompat handler, boolean enabled, Function onBack, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.enabled = enabled;
        this.onBack = onBack;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The casts run on each invocation, not at construction, so a mismatched pairing
                // only fails when the thunk runs.
                return BackHandlerKt.a(
                        (ComposeBackHandler) this.handler,
                        this.enabled,
                        (Function0) this.onBack);
            default:
                return PredictiveBackHandlerKt.c(
                        (ComposePredictiveBackHandler) this.handler,
                        this.enabled,
                        (Function2) this.onBack);
        }
    }
}
