/*
 * A one-argument callback that receives a LifecycleStartStopEffectScope and passes it, with a
 * captured handler and enabled flag, to BackHandlerKt.b for kind 0 or PredictiveBackHandlerKt.a
 * otherwise, returning that helper's result.
 */
package androidx.activity.compose;

import androidx.activity.compose.internal.BackHandlerCompat;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;

import kotlin.jvm.functions.Function1;

public final class LifecycleEffectCallback implements Function1 {
    // selects which lambda body runs
    public final int kind;
    public final BackHandlerCompat handler;
    public final boolean enabled;

    /**
     * The handler's runtime class must fit kind: ComposeBackHandler for 0 and
     * ComposePredictiveBackHandler for any other value.
     */
    public LifecycleEffectCallback(BackHandlerCompat handler, boolean enabled, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.enabled = enabled;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast happens before the switch, so an argument that is not a
        // LifecycleStartStopEffectScope throws whatever the kind.
        LifecycleStartStopEffectScope scope = (LifecycleStartStopEffectScope) obj;
        switch (this.kind) {
            case 0:
                return BackHandlerKt.b(
                        (ComposeBackHandler) this.handler,
                        this.enabled,
                        scope);
            default:
                return PredictiveBackHandlerKt.a(
                        (ComposePredictiveBackHandler) this.handler,
                        this.enabled,
                        scope);
        }
    }
}
