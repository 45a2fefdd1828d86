/*
 * Lets Compose call WechatGroupDialogScreenKt.WechatGroupPopup again when its recompose scope is
 * restarted. The constructor stores the popup's arguments and the original changed flags. invoke
 * replays them with the composer it receives. The flags argument passed to invoke is read but does
 * not affect the call.
 */
package com.zq.zqbao.feature.wechatgroup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Recomposition callback that re-invokes {@link WechatGroupDialogScreenKt#WechatGroupPopup} with the captured arguments. */
public final class WechatGroupScreenInvoker implements Function2 {
    /**
     * This field holds the changed flags from the original popup call. invoke adjusts them before
     * each replay.
     */
    public final int $$changed;
    public final Function0 $onConfirm;
    public final Function0 $onDismiss;
    public final boolean $dismissible;
    public final boolean $enabled;
    public final boolean $expanded;
    public final String $groupName;
    public final boolean $loading;
    public final Modifier.Companion $modifier;

    /**
     * The constructor parameters must be given in this order, which is also the order invoke
     * forwards them to WechatGroupPopup. Swapping two of the booleans would change the popup's
     * behaviour without any compile error.
     */
    public WechatGroupScreenInvoker(boolean expanded, boolean loading, String groupName, boolean enabled, boolean dismissible, Function0 onDismiss, Function0 onConfirm, Modifier.Companion modifier, int changed) {
        this.$expanded = expanded;
        this.$loading = loading;
        this.$groupName = groupName;
        this.$enabled = enabled;
        this.$dismissible = dismissible;
        this.$onDismiss = onDismiss;
        this.$onConfirm = onConfirm;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Number) (((Integer) flagsArg).intValue())).intValue();
        // Bit 1 is ORed into the stored flags, and the result passes through updateChangedFlags
        // before being handed to the popup.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // The popup is called with this composer, the adjusted flags and a final 0.
        WechatGroupDialogScreenKt.WechatGroupPopup(this.$expanded, this.$loading, this.$groupName, this.$enabled, this.$dismissible, this.$onDismiss, this.$onConfirm, this.$modifier, (Composer) composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
