/*
 * Composable content callback that renders VitalityDetailCard with the list, the two flags, the
 * click handler and the three size values captured at construction. The Compose runtime calls
 * invoke with a Composer and a changed mask. The passed mask is only unboxed; the card receives
 * the stored changedFlags instead.
 */
package com.zq.zqbao.feature.vitality;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.compat.ComposeJava;

import kotlin.Unit;

public final class VitalityContentLambda implements Function2 {
  public final List items;
  public final boolean enabled;
  public final boolean checked;
  public final Function0 onClick;
  public final float width;
  public final float height;
  public final float spacing;
  public final int changedFlags;

  public VitalityContentLambda(List items, boolean enabled, boolean checked, Function0 onClick,
                               float width, float height, float spacing, int changedFlags) {
    this.items = items;
    this.enabled = enabled;
    this.checked = checked;
    this.onClick = onClick;
    this.width = width;
    this.height = height;
    this.spacing = spacing;
    this.changedFlags = changedFlags;
  }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Integer) changedArg).intValue();
        // Bit 0 is set on the stored flags before Compose adjusts them. For example, a stored 6
        // becomes 7 before updateChangedFlags.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ComposeJava.VitalityDetailCard(this.items, this.enabled, this.checked, this.onClick,
                this.width, this.height, this.spacing, (Composer) composerArg, flags);
        return Unit.INSTANCE;
    }

}
