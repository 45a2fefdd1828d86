/*
 * A Compose restart lambda that takes a Composer and a changed-flags Integer and chooses a branch
 * by mode. Every mode other than 0 and 1 redraws RewardVideoLoadingDialog from the stored visible
 * flag and content. The flags come from the stored changed value, not from the Integer argument.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.ui.components.RewardVideoLoadingDialogKt;

/** Recomposition wrapper; modes 0 and 1 draw FuliOverlay, the others RewardVideoLoadingDialog. */
public final class DispatchComposable implements Function2 {
  public final int mode;
  public final String content; public final boolean visible;
  public final int changed;
  public DispatchComposable(int changed, int mode, String content, boolean visible) {
      this.mode = mode; this.content = content; this.visible = visible; this.changed = changed;
  }

  @Override public Object invoke(Object c, Object chg) {
      int mode = this.mode;
      Composer composer = (Composer) c;
      ((Integer) chg).getClass();
      switch (mode) {
          case 0: {
              int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
              throw new UnsupportedOperationException("FuliOverlay exists nowhere in the rewritten fuli screen");
          }
          case 1: {
              int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
              throw new UnsupportedOperationException("FuliOverlay exists nowhere in the rewritten fuli screen");
          }
          case 2: {
              // OR-ing in 1 sets the lowest bit before updateChangedFlags remaps the stored bits.
              // For example, a stored changed of 0 passes 1 as its argument.
              int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
              RewardVideoLoadingDialogKt.RewardVideoLoadingDialog(visible, content, composer, flags);
              return Unit.INSTANCE;
          }
          default: {
              // Default catches every mode except 0, 1 and 2, including negative ones, and does
              // the same as mode 2.
              int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
              RewardVideoLoadingDialogKt.RewardVideoLoadingDialog(visible, content, composer, flags);
              return Unit.INSTANCE;
          }
      }
  }
}
