/*
 * Replays a text-and-click composable from one of several feature packages with the values
 * captured at construction. The kind field alone decides which target runs, and the caller's
 * changed value is ignored in favour of the stored flags.
 */
package com.zq.zqbao.feature.agent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Re-invokes one of three composables with the stored text and onClick: kind 0 ErrorState, 1
 * aboutMenuRow, any other value failedContent.
 */
public final class ComposableDispatch implements Function2 {
   public final int kind;
   public final String text;
   public final Function0 onClick;
   public final int flags;

   /**
    * kind is the last constructor parameter but is fixed for the object's lifetime, so one
    * instance always redraws the same target.
    */
   public ComposableDispatch(String text, Function0 onClick, int flags, int kind) {
      this.kind = kind;
      this.text = text;
      this.onClick = onClick;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int kind = this.kind;
      Composer composer = (Composer) composerArg;
      ((Integer) changedArg).intValue();
      switch (kind) {
         case 0: {
            // Each branch sets bit 0 of the stored mask to force the call and passes it through
            // updateChangedFlags, so every target gets the same mask for a given flags value.
            AgentScreensKt.ErrorState(this.text, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            return Unit.INSTANCE;
         }
         case 1: {
            com.zq.zqbao.feature.caipumine.AboutUsScreenKt.AboutMenuRow(this.text, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            return Unit.INSTANCE;
         }
         default: {
            com.zq.zqbao.feature.fuli.CommentTaskBottomSheetKt.FailedContent(this.text, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            return Unit.INSTANCE;
         }
      }
   }
}
