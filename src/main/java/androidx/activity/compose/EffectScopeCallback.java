/*
 * A one-argument callback that receives an effect scope, pairs it with two captured objects and
 * passes all three to a helper chosen by kind, returning the helper's result. Kinds 0 and 1 pass a
 * back dispatcher and a ComposeBackHandler with a DisposableEffectScope or a
 * LifecycleStartStopEffectScope. Any other kind reads the same two fields as a FullyDrawnReporter
 * and a Function0.
 */
package androidx.activity.compose;

import androidx.activity.FullyDrawnReporter;
import androidx.activity.compose.internal.BackHandlerDispatcherCompat;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EffectScopeCallback implements Function1 {
    // selects which lambda body runs
    public final int kind;
    /**
     * Declared as Object because its real type depends on kind. For kinds other than 0 and 1 it
     * holds a FullyDrawnReporter, so the field name does not describe it there.
     */
    public final Object backDispatcher;
    public final Object backHandler;

    public EffectScopeCallback(int kind, Object backDispatcher, Object backHandler) {
        this.kind = kind;
        this.backDispatcher = backDispatcher;
        this.backHandler = backHandler;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The scope argument must also match kind: kind 0 and the default case expect a
                // DisposableEffectScope, and kind 1 expects a LifecycleStartStopEffectScope.
                return BackHandlerKt.d(
                        (BackHandlerDispatcherCompat) this.backDispatcher,
                        (ComposeBackHandler) this.backHandler,
                        (DisposableEffectScope) obj);
            case 1:
                return BackHandlerKt.e(
                        (BackHandlerDispatcherCompat) this.backDispatcher,
                        (ComposeBackHandler) this.backHandler,
                        (LifecycleStartStopEffectScope) obj);
            default:
                return ReportDrawnKt.b(
                        (FullyDrawnReporter) this.backDispatcher,
                        (Function0) this.backHandler,
                        (DisposableEffectScope) obj);
        }
    }
}
