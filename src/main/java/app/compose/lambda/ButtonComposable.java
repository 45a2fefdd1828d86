/*
 * A Compose restart lambda for one account info row. It keeps every argument of the first
 * accountInfoRow call, and when Compose invokes it with a Composer it replays them so that row's
 * scope can recompose by itself.
 */
package app.compose.lambda;

import app.compat.ComposeJava;

import kotlin.Unit;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonComposable implements Function2 {
    public final String label;

    public final String value;

    /**
     * Both colors are held as packed Compose Color values in a long.
     */
    public final long labelColor;

    public final long valueColor;

    public final boolean enabled;

    public final MutableInteractionSource interactionSource;

    public final Function0 onClick;

    public final int changed;

    /**
     * The default-argument mask is passed through unchanged on each replay.
     */
    public final int defaults;

    public ButtonComposable(String label, String value, long labelColor, long valueColor, boolean enabled, MutableInteractionSource interactionSource, Function0 onClick, int changed, int defaults) {
        this.label = label;
        this.value = value;
        this.labelColor = labelColor;
        this.valueColor = valueColor;
        this.enabled = enabled;
        this.interactionSource = interactionSource;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // Bit 0 is ORed into the stored changed flags so the replayed call runs rather than being
        // skipped; the incoming integer is not passed on.
        ComposeJava.accountInfoRow(this.label, this.value, this.labelColor, this.valueColor, this.enabled, this.interactionSource, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
