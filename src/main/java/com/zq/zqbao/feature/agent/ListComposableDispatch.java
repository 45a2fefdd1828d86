/*
 * Holds a list, a title and a selection callback so AgentScreensKt.DailyBillSection can be drawn
 * again with them when kind is 0.
 */
package com.zq.zqbao.feature.agent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListComposableDispatch implements Function2 {

   public final int kind;
   /**
    * Stored by reference, so later changes to this list by its owner show on the next replay.
    */
   public final List items;
   public final String title;
   public final Function1 onSelect;
   public final int flags;

   public ListComposableDispatch(List items, String title, Function1 onSelect, int flags, int kind) {
      this.kind = kind;
      this.items = items;
      this.title = title;
      this.onSelect = onSelect;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int kind = this.kind;
      Composer composer = (Composer) composerArg;
      ((Integer) changedArg).intValue();
      switch (kind) {
         case 0: {
            // The stored flags get bit 0 set to force the run and are rewritten by
            // updateChangedFlags; the caller's changed argument is unboxed and dropped.
            AgentScreensKt.DailyBillSection(this.items, this.title, this.onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            return Unit.INSTANCE;
         }
         default: {
            throw new UnsupportedOperationException("FeedbackOptionRow exists nowhere in feedback");
         }
      }
   }

}
