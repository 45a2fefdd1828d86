/*
 * Holds two strings and two callbacks for a card composable. The constructor used sets kind, and
 * kind 1 draws FuliNonMemberWithdrawScreenKt.NonMemberIncomeCard with title, message, onConfirm
 * and onDismiss in that order.
 */
package com.zq.zqbao.feature.agent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ShareDialogComposable implements Function2 {

   public final int kind;
   public final String title;
   public final String message;
   public final Function0 onConfirm;
   public final Function0 onDismiss;
   public final int flags;

   /**
    * The (String, String, Function0, Function0) order selects kind 1; the constructors differ only
    * in argument order, so swapping the middle arguments at a call site changes the branch taken.
    */
   public ShareDialogComposable(String title, String message, Function0 onConfirm, Function0 onDismiss, int flags) {
      this.kind = 1;
      this.title = title;
      this.message = message;
      this.onConfirm = onConfirm;
      this.onDismiss = onDismiss;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer;
      switch (this.kind) {
         case 0:
            composer = (Composer) composerArg;
            ((Integer) changedArg).intValue();
            throw new UnsupportedOperationException("ShareDialog exists nowhere (the share panel is AgentShareOverlay)");
         default:
            composer = (Composer) composerArg;
            ((Integer) changedArg).intValue();
            com.zq.zqbao.feature.fuli.FuliNonMemberWithdrawScreenKt.NonMemberIncomeCard(this.title, this.message, this.onConfirm, this.onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            return Unit.INSTANCE;
      }
   }

   /**
    * The (String, Function0, String, Function0) order sets kind 0, filling the same fields as the
    * other constructor.
    */
   public ShareDialogComposable(String title, Function0 onConfirm, String message, Function0 onDismiss, int flags) {
      this.kind = 0;
      this.title = title;
      this.onConfirm = onConfirm;
      this.message = message;
      this.onDismiss = onDismiss;
      this.flags = flags;
   }
}
