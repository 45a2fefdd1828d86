/*
 * Restart block for the red-bag rain drop layer. It keeps every argument of
 * FuliRedbagRainScreenKt.RedbagRainDropLayer, and each time Compose calls it with a Composer it
 * runs that function again with the same values, then returns Unit.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeBoxLambda implements Function2 {

    public final Modifier modifier;

    public final int kind;

    public final Function3 content;

    public final boolean checked;

    public final boolean enabled;

    public final int changedFlags;

    public final long containerColor;

    public final long contentColor;

    /**
     * The constructor takes the colors, enabled and checked before content, which is a different
     * order from the fields. Kind is stored, but both switch arms make the same call.
     */
    public ComposeBoxLambda(Modifier modifier, long containerColor, long contentColor, boolean enabled, boolean checked, Function3 content, int changedFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.enabled = enabled;
        this.checked = checked;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                // The lowest bit is set on the saved flags, and the value is passed through
                // Compose's updateChangedFlags before the call. The second invoke argument is not
                // read.
                FuliRedbagRainScreenKt.RedbagRainDropLayer(modifier, containerColor, contentColor, enabled, checked, content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                break;
            default:
                FuliRedbagRainScreenKt.RedbagRainDropLayer(modifier, containerColor, contentColor, enabled, checked, content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
