/*
 * A one-argument effect callback that holds a back dispatcher and a ComposePredictiveBackHandler.
 * It passes both, with the scope it receives, to PredictiveBackHandlerKt.f for kind 0 and
 * PredictiveBackHandlerKt.b for other kinds, returning that helper's result.
 */
package androidx.activity.compose;

import androidx.activity.compose.internal.BackHandlerDispatcherCompat;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;

import kotlin.jvm.functions.Function1;

public final class PredictiveBackEffect implements Function1 {
    // selects which lambda body runs
    public final int kind;
    public final BackHandlerDispatcherCompat backDispatcher;
    public final ComposePredictiveBackHandler backHandler;

    /**
     * Both captured fields have declared types here, so only the scope argument is cast when
     * invoke runs.
     */
    public PredictiveBackEffect(BackHandlerDispatcherCompat backDispatcher, ComposePredictiveBackHandler backHandler, int kind) {
        this.kind = kind;
        this.backDispatcher = backDispatcher;
        this.backHandler = backHandler;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 expects a DisposableEffectScope and other kinds expect a
                // LifecycleStartStopEffectScope; passing the other kind of scope throws
                // ClassCastException.
                return PredictiveBackHandlerKt.f(
                        this.backDispatcher,
                        this.backHandler,
                        (DisposableEffectScope) obj);
            default:
                return PredictiveBackHandlerKt.b(
                        this.backDispatcher,
                        this.backHandler,
                        (LifecycleStartStopEffectScope) obj);
        }
    }
}
