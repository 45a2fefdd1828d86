/*
 * Stores a Modifier, an Alignment and a content lambda so an agent panel composable can be drawn
 * again with those values; kind, fixed in the constructor, picks the panel. Kind 1 draws
 * AgentGoldenPanel and any value other than 0 or 1 draws AgentGradientPanel.
 */
package com.zq.zqbao.feature.agent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableWrapper implements Function2 {
   public final int kind;
   public final Modifier modifier;
   public final Alignment alignment;
   /**
    * Held as a ComposableLambda and cast to Function3 when passed, the three-argument content slot
    * the panels take.
    */
   public final ComposableLambda content;
   public final int flags;

   public ComposableWrapper(Modifier modifier, Alignment alignment, ComposableLambda content, int flags, int kind) {
      this.kind = kind;
      this.modifier = modifier;
      this.alignment = alignment;
      this.content = content;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int kind = this.kind;
      Composer composer;
      switch (kind) {
         case 0:
            composer = (Composer) composerArg;
            ((Integer) changedArg).intValue();
            throw new UnsupportedOperationException("FuliNonMemberHeaderBackground exists nowhere");
         case 1:
            composer = (Composer) composerArg;
            ((Integer) changedArg).intValue();
            // The trailing 0 is the same on every call, independent of flags, while the stored
            // flags get bit 0 set and go through updateChangedFlags.
            AgentScreensKt.AgentGoldenPanel(this.modifier, this.alignment, (kotlin.jvm.functions.Function3) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), 0);
            return Unit.INSTANCE;
         default:
            composer = (Composer) composerArg;
            ((Integer) changedArg).intValue();
            AgentScreensKt.AgentGradientPanel(this.modifier, this.alignment, (kotlin.jvm.functions.Function3) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), 0);
            return Unit.INSTANCE;
      }

   }
}
