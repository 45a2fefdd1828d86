/*
 * Captures every argument of AgentScreensKt.OverlayInfoCard, plus three int flag words, so the
 * card can be drawn again later by calling invoke with only a Composer. invoke reads just the
 * stored fields and discards the incoming changed value, so each replay uses the values fixed at
 * construction.
 */
package com.zq.zqbao.feature.agent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BannerComposable implements Function2 {

   public final String title;
   public final String subtitle;
   public final Dp cornerRadius;
   public final float padding;
   public final float spacing;
   public final Dp width;
   public final Dp height;
   public final float rotation;
   public final float alpha;
   public final Function0 onClick;
   public final ComposableLambda content;
   /**
    * flags and flags2 are the two change-mask words handed to OverlayInfoCard after rewriting;
    * flags3 is forwarded unchanged as the final int argument.
    */
   public final int flags;
   public final int flags2;

   public final float offsetX;
   public final float offsetY;
   public final float strokeWidth;
   public final float scaleX;
   public final float scaleY;
   public final boolean highlighted;
   public final int flags3;

   /**
    * The parameter order differs from the field declaration order (offsets and strokeWidth come
    * early, highlighted late) and matches the OverlayInfoCard argument order used in invoke.
    */
   public BannerComposable(String title, String subtitle, float offsetX, float offsetY, Dp cornerRadius, float strokeWidth, float padding, float spacing, Dp width, Dp height, float scaleX, float scaleY, float rotation, float alpha, boolean highlighted, Function0 onClick, ComposableLambda content, int flags, int flags2, int flags3) {
      this.title = title;
      this.subtitle = subtitle;
      this.offsetX = offsetX;
      this.offsetY = offsetY;
      this.cornerRadius = cornerRadius;
      this.strokeWidth = strokeWidth;
      this.padding = padding;
      this.spacing = spacing;
      this.width = width;
      this.height = height;
      this.scaleX = scaleX;
      this.scaleY = scaleY;
      this.rotation = rotation;
      this.alpha = alpha;
      this.highlighted = highlighted;
      this.onClick = onClick;
      this.content = content;
      this.flags = flags;
      this.flags2 = flags2;
      this.flags3 = flags3;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      ((Integer) changedArg).intValue();
      // OR-ing 1 sets the lowest bit, which Compose reads as forcing the call to run, and
      // updateChangedFlags rewrites the stored per-parameter bits for a restarted call; the second
      // word is only rewritten, not forced.
      int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
      int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags2);
      ComposableLambda content = this.content;
      int flags3 = this.flags3;
      // content is stored as a ComposableLambda but cast to Function2 for the content slot; flags3
      // goes through untouched.
      AgentScreensKt.OverlayInfoCard(this.title, this.subtitle, this.offsetX, this.offsetY, this.cornerRadius, this.strokeWidth, this.padding, this.spacing, this.width, this.height, this.scaleX, this.scaleY, this.rotation, this.alpha, this.highlighted, this.onClick, (kotlin.jvm.functions.Function2) content, composer, updateChangedFlags1, updateChangedFlags2, flags3);
      return Unit.INSTANCE;
   }
}
