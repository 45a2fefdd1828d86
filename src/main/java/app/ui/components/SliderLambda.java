/*
 * Restart callback that calls ReceiveRedEnvelopeOverlay again with the sec, zoom, enabled and
 * onDismiss values captured at construction. Compose supplies the Composer as the first invoke
 * argument.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SliderLambda implements Function2 {
    public final int changed;
    public final boolean enabled;
    public final Function0 onDismiss;
    public final double sec;
    public final double zoom;

    public SliderLambda(double sec, double zoom, boolean enabled, Function0 onDismiss, int changed) {
        this.sec = sec;
        this.zoom = zoom;
        this.enabled = enabled;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a non-null Integer, because the cast and getClass would
        // throw otherwise. Its value is ignored.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The low bit is ORed into changed before updateChangedFlags, so changed = 4 is passed in
        // as 5.
        ReceiveRedEnvelopeDialogKtKt.ReceiveRedEnvelopeOverlay(this.sec, this.zoom, this.enabled, this.onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
