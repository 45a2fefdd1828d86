/*
 * Immutable bundle of the seven Sleep screen callbacks, with value-style toString, hashCode and
 * equals over all of them.
 */
package com.zq.zqbao.feature.sleep;

import com.zq.zqbao.feature.eat.ActionCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callbacks handed to SleepScreen; the page passes ActionFunction kinds, held as the functions they
 * are. equals and hashCode compare every callback, so building a fresh
 * instance with new callback objects makes it unequal to the previous one. That can stop Compose
 * from skipping recomposition.
 */
public final class SleepActions {
   /**
    * Field order here is the order toString, hashCode and equals follow. A new field has to be
    * added to all three, or instances differing only in that field would compare equal.
    */
   public final ActionCallback onBack;
   public final Function0<Unit> onIncomeClick;
   public final Function0<Unit> onRulesClick;
   public final Function0<Unit> onPrimaryAction;
   public final Function0<Unit> onOverlayDismiss;
   /**
    * Like onBack this is an ActionCallback, not a Function0. The other five callbacks take no
    * arguments and return Unit.
    */
   public final ActionCallback onRewardVideoClick;
   public final Function0<Unit> onRewardDismissClick;

   public SleepActions(ActionCallback onBack, Function0<Unit> onIncomeClick, Function0<Unit> onRulesClick, Function0<Unit> onPrimaryAction, Function0<Unit> onOverlayDismiss, ActionCallback onRewardVideoClick, Function0<Unit> onRewardDismissClick) {
      this.onBack = onBack;
      this.onIncomeClick = onIncomeClick;
      this.onRulesClick = onRulesClick;
      this.onPrimaryAction = onPrimaryAction;
      this.onOverlayDismiss = onOverlayDismiss;
      this.onRewardVideoClick = onRewardVideoClick;
      this.onRewardDismissClick = onRewardDismissClick;
   }

   @Override
   public final String toString() {
      // Lists the seven callbacks in declaration order, each rendered through its own toString.
      return "SleepActions(onBack=" + this.onBack + ", onIncomeClick=" + this.onIncomeClick + ", onRulesClick=" + this.onRulesClick + ", onPrimaryAction=" + this.onPrimaryAction + ", onOverlayDismiss=" + this.onOverlayDismiss + ", onRewardVideoClick=" + this.onRewardVideoClick + ", onRewardDismissClick=" + this.onRewardDismissClick + ")";
   }

   @Override
   public final int hashCode() {
      // Folds the seven callback hashes in declaration order with multiplier 31. Instances holding
      // the same callback objects therefore hash alike, consistent with equals. Every field must
      // be non-null, since each is dereferenced here.
      int result = this.onBack.hashCode();
      result = result * 31 + this.onIncomeClick.hashCode();
      result = result * 31 + this.onRulesClick.hashCode();
      result = result * 31 + this.onPrimaryAction.hashCode();
      result = result * 31 + this.onOverlayDismiss.hashCode();
      result = result * 31 + this.onRewardVideoClick.hashCode();
      return result * 31 + this.onRewardDismissClick.hashCode();
   }

   @Override
   public final boolean equals(Object other) {
      // Checks identity first. Otherwise the fields are compared one by one with their own equals,
      // and the first mismatch returns false.
      if (this == other) {
         return true;
      } else if (!(other instanceof SleepActions)) {
         return false;
      } else {
         SleepActions actions = (SleepActions)other;
         return this.onBack.equals(actions.onBack)
               && this.onIncomeClick.equals(actions.onIncomeClick)
               && this.onRulesClick.equals(actions.onRulesClick)
               && this.onPrimaryAction.equals(actions.onPrimaryAction)
               && this.onOverlayDismiss.equals(actions.onOverlayDismiss)
               && this.onRewardVideoClick.equals(actions.onRewardVideoClick)
               && this.onRewardDismissClick.equals(actions.onRewardDismissClick);
      }
   }
}
