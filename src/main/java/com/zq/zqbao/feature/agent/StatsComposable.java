/*
 * Captures the arguments of AgentScreensKt.PromotionWalletPage (refresh and load callbacks, a
 * ratio, two lists, the selection, change and submit callbacks and an enabled switch) so invoke
 * can draw the page again from a Composer alone.
 */
package com.zq.zqbao.feature.agent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StatsComposable implements Function2 {
   public final Function0 onRefresh;
   public final Function0 onLoad;
   public final double ratio;
   public final List items;
   public final List history;
   /**
    * selectedId is a boxed Integer that may be null, while selectedIndex is a primitive int; both
    * pass through unchanged.
    */
   public final Integer selectedId;
   public final int selectedIndex;
   public final Function1 onSelect;
   public final Function1 onChange;

   public final Function0 onSubmit;

   public StatsComposable(Function0 onRefresh, Function0 onLoad, double ratio, List items, List history, Integer selectedId, int selectedIndex, Function1 onSelect, Function1 onChange, boolean enabled, Function0 onSubmit, int flags, int flags2) {
      this.onRefresh = onRefresh;
      this.onLoad = onLoad;
      this.ratio = ratio;
      this.items = items;
      this.history = history;
      this.selectedId = selectedId;
      this.selectedIndex = selectedIndex;
      this.onSelect = onSelect;
      this.onChange = onChange;
      this.enabled = enabled;
      this.onSubmit = onSubmit;
      this.flags = flags;
      this.flags2 = flags2;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      ((Integer) changedArg).intValue();
      // The first mask gets bit 0 set to force the run before updateChangedFlags; the second mask
      // is only rewritten, not forced.
      int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
      int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.flags2);
      AgentScreensKt.PromotionWalletPage(this.onRefresh, this.onLoad, this.ratio, this.items, this.history, this.selectedId, this.selectedIndex, this.onSelect, this.onChange, this.enabled, this.onSubmit, composer, updateChangedFlags, updateChangedFlags1);
      return Unit.INSTANCE;
   }

   /**
    * Declared after invoke but set in the constructor like the rest; declaration order has no
    * effect.
    */
   public final boolean enabled;
   public final int flags;
   public final int flags2;
}
