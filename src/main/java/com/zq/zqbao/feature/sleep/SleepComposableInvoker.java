/*
 * Restart lambda for composables from several feature screens. Each instance stores two arguments,
 * the caller's changed bitmask and a variant number. When the Compose runtime invokes it with a
 * Composer and an Integer, it calls the composable that variant selects, passing back the stored
 * arguments. Every branch sets the lowest bit of the stored flags, which the runtime treats as a
 * force flag, and passes them through updateChangedFlags. This way the restarted call re-runs
 * instead of being skipped.
 */
package com.zq.zqbao.feature.sleep;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zq.zqbao.feature.eat.ActionCallback;
import com.zq.zqbao.feature.splash.SplashAdViewModel;
import com.zq.zqbao.feature.splash.SplashScreenKt;
import com.zq.zqbao.feature.vitality.VitalityScreenComposablesKt;
import com.zq.zqbao.feature.vitality.VitalityViewModel;
import com.zq.zqbao.feature.walker.WalkerActions;
import com.zq.zqbao.feature.walker.WalkerComponents;
import com.zq.zqbao.feature.walker.WalkerDesignMetrics;
import com.zq.zqbao.feature.walker.WalkerIncomeRecordUiState;
import com.zq.zqbao.feature.wechatgroup.WechatGroupDialogScreenKt;
import com.zq.zqbao.feature.wechatgroup.WechatGroupViewModel;

import app.ui.components.CaptureSource;
import app.ui.components.PermissionUsageTopNoticeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recompose callback shared by several composables; variant selects which one is re-invoked
public final class SleepComposableInvoker implements Function2 {
   /**
    * Values 0 to 8 pick a branch; any other value falls to the default, which renders
    * PermissionUsageTopNotice.
    */
   public final int variant;
   /**
    * Cast differently in each branch, so the stored types must match the variant. For example,
    * variant 0 needs a SleepUiState here and a SleepActions as secondArg, or invoke fails with
    * ClassCastException.
    */
   public final Object firstArg;
   public final Object secondArg;
   /**
    * The changed bitmask of the original call, reused unchanged on every restart. For example, a
    * stored 6 is passed on as 7 before updateChangedFlags.
    */
   public final int changedFlags;

   public SleepComposableInvoker(Object firstArg, Object secondArg, int changedFlags, int variant) {
      this.variant = variant;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      Composer composer = (Composer)p1;
      // The runtime's Integer is cast but not forwarded. Every callee receives the stored
      // changedFlags instead.
      Integer changed = (Integer)p2;
      switch (this.variant) {
         case 0:
            changed.intValue();
            // Re-runs the Sleep page with its state and the SleepActions bundle.
            SleepScreenKt.SleepScreen((SleepUiState)this.firstArg, (SleepActions)this.secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
         case 1:
            // Variants 1, 2 and 7 call screens that take one more int, and each passes a trailing
            // 0 for it.
            SplashScreenKt.SplashScreen((Function1)this.firstArg, (SplashAdViewModel)this.secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
            return Unit.INSTANCE;
         case 2:
            VitalityScreenComposablesKt.VitalityScreen((Function0)this.firstArg, (VitalityViewModel)this.secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
            return Unit.INSTANCE;
         case 3:
            changed.intValue();
            // Variants 3 to 6 re-run Walker components, and each takes WalkerDesignMetrics as one
            // of its two arguments.
            WalkerComponents.WalkerIncomeRecordRow((WalkerIncomeRecordUiState)this.firstArg, (WalkerDesignMetrics)this.secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
         case 4:
            changed.intValue();
            WalkerComponents.WalkerActionRail((WalkerDesignMetrics)this.firstArg, (WalkerActions)this.secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
         case 5:
            WalkerComponents.WalkerTitleBar((WalkerDesignMetrics)this.firstArg, (ActionCallback)this.secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
         case 6:
            changed.intValue();
            WalkerComponents.WalkerStepSummary((WalkerDesignMetrics)this.firstArg, (String)this.secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
         case 7:
            WechatGroupDialogScreenKt.WechatGroupDialogScreen((Function0)this.firstArg, (WechatGroupViewModel)this.secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
            return Unit.INSTANCE;
         case 8:
            // Variant 8 and the default render the same notice. Variant 8 casts secondArg to
            // Modifier.Companion, while the default accepts any Modifier.
            PermissionUsageTopNoticeKt.PermissionUsageTopNotice((CaptureSource)this.firstArg, (Modifier.Companion)this.secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
         default:
            PermissionUsageTopNoticeKt.PermissionUsageTopNotice((CaptureSource)this.firstArg, (Modifier)this.secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
      }
   }
}
