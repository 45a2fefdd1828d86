/*
 * Restart lambda for Compose: an instance holds up to three arguments and the changed-flag mask of
 * one composable call. When invoked with a Composer, it hands them back to the composable that
 * kind selects. Those targets cover withdraw, sleep, VIP level and walker screens and widgets. The
 * general constructor takes kind directly. The two typed constructors fix it to 11 or 12 and place
 * their arguments into first, second and third in the slot order their branch reads back. The
 * second invoke argument is only cast to Integer; its value is never used.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.zq.zqbao.data.remote.model.FuliHeader;
import com.zq.zqbao.data.remote.model.FuliTaskItem;

import com.zq.zqbao.feature.eat.ActionCallback;
import com.zq.zqbao.feature.sleep.SleepActions;
import com.zq.zqbao.feature.sleep.SleepBaseSceneKt;
import com.zq.zqbao.feature.sleep.SleepDesignMetrics;
import com.zq.zqbao.feature.sleep.SleepHomeUiState;
import com.zq.zqbao.feature.sleep.SleepIncomeSheetKtKt;
import com.zq.zqbao.feature.sleep.SleepRewardPopupKtKt;
import com.zq.zqbao.feature.sleep.SleepRulesDialogKt;
import com.zq.zqbao.feature.sleep.SleepUiState;
import com.zq.zqbao.feature.vip.VipLevelScreenKt;
import com.zq.zqbao.feature.vip.VipLevelViewModel;
import com.zq.zqbao.feature.walker.WalkerActionFunction;
import com.zq.zqbao.feature.walker.WalkerActions;
import com.zq.zqbao.feature.walker.WalkerComponents;
import com.zq.zqbao.feature.walker.WalkerDesignMetrics;
import com.zq.zqbao.feature.walker.WalkerScreenKt;
import com.zq.zqbao.feature.walker.WalkerUiState;
import com.zq.zqbao.feature.walker.WalkerViewModel;

import app.di.ActionFunction;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class FuliComposableLambda implements Function2 {
    // selects which composable is invoked
    public final int kind;
    /**
     * Argument slots whose meaning and order of use depend on kind. For kind 12, first holds the
     * WalkerViewModel, which is passed last to WalkerScreen.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Changed-flag mask from the original call. It is passed on with bit 0 set.
     */
    public final int changedFlags;

    /**
     * Fixes kind 12 for WalkerScreen. The two callbacks go to second and third and the view model
     * to first, matching the order case 12 reads them back in.
     */
    public FuliComposableLambda(Function0 function0, Function0 function02, WalkerViewModel walkerViewModel, int i) {
        this.kind = 12;
        this.second = function0;
        this.third = function02;
        this.first = walkerViewModel;
        this.changedFlags = i;
    }

    /**
     * Fixes kind 11 for VipLevelScreen. The Function0 goes to second, the Function2 to first and
     * the view model to third, as case 11 expects.
     */
    public FuliComposableLambda(Function0 function0, Function2 function2, VipLevelViewModel vipLevelViewModel, int i) {
        this.kind = 11;
        this.second = function0;
        this.first = function2;
        this.third = vipLevelViewModel;
        this.changedFlags = i;
    }

    /**
     * General form for any kind. The mask comes first and kind second, so (5, 13, a, b, c) builds
     * a kind-13 WalkerRewardDismissButton call with mask 5. The objects must match that branch's
     * casts in slot order, or invoke fails with ClassCastException.
     */
    public FuliComposableLambda(int i, int i2, Object obj, Object obj2, Object obj3) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Every branch casts obj2 to Integer only as a type check and discards the value. Any kind
        // above 17, or negative, falls to the default branch.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                throw new UnsupportedOperationException("FuliScreenKt.memberCard exists nowhere");
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                throw new UnsupportedOperationException("FuliScreenKt.basicTaskCard exists nowhere");
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                throw new UnsupportedOperationException("FuliScreenKt.flipCardTitleText exists nowhere");
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                throw new UnsupportedOperationException("FuliScreenKt.flipCardOpenedContent exists nowhere");
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Setting bit 0 before updateChangedFlags marks the call as forced, so the
                // re-invoked composable does not skip itself as unchanged. Every later branch
                // repeats this pattern.
                FuliWithdrawScreenKt.MemberWithdrawConfirmDialog((MemberWithdrawConfirmPayload) this.first, (Function0) this.second, (Function0) this.third, composer5, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                SleepBaseSceneKt.SleepRewardBubble((String) this.first, (String) this.second, (SleepDesignMetrics) this.third, composer6, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).getClass();
                SleepBaseSceneKt.SleepBaseScene((SleepUiState) this.first, (SleepActions) this.second, (Function3) this.third, composer7, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).getClass();
                SleepBaseSceneKt.SleepHomeContent((SleepHomeUiState) this.first, (SleepDesignMetrics) this.second, (ActionFunction) this.third, composer8, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).getClass();
                SleepIncomeSheetKtKt.SleepIncomeSheet((List) this.first, (SleepDesignMetrics) this.second, (ActionFunction) this.third, composer9, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).getClass();
                SleepRewardPopupKtKt.SleepRewardVideoButton((String) this.first, (SleepDesignMetrics) this.second, (ActionCallback) this.third, composer10, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) obj;
                ((Integer) obj2).getClass();
                SleepRulesDialogKt.SleepRuleConfirmButton((SleepDesignMetrics) this.first, (String) this.second, (ActionFunction) this.third, composer11, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 11:
                Composer composer12 = (Composer) obj;
                ((Integer) obj2).getClass();
                // The trailing 0 is the default-argument mask, so none of VipLevelScreen's
                // parameters is replaced by its default value.
                VipLevelScreenKt.VipLevelScreen((Function0) this.second, (Function2) this.first, (VipLevelViewModel) this.third, composer12, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
                return Unit.INSTANCE;
            case 12:
                Composer composer13 = (Composer) obj;
                ((Integer) obj2).getClass();
                // The trailing 0 is the same default mask as in case 11. Arguments come back in
                // the order the typed constructor stored them.
                WalkerScreenKt.WalkerScreen((Function0) this.second, (Function0) this.third, (WalkerViewModel) this.first, composer13, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
                return Unit.INSTANCE;
            case 13:
                Composer composer14 = (Composer) obj;
                ((Integer) obj2).getClass();
                WalkerComponents.WalkerRewardDismissButton((String) this.first, (WalkerDesignMetrics) this.second, (WalkerActionFunction) this.third, composer14, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 14:
                Composer composer15 = (Composer) obj;
                ((Integer) obj2).getClass();
                WalkerComponents.WalkerRuleConfirmButton((String) this.first, (WalkerDesignMetrics) this.second, (WalkerActionFunction) this.third, composer15, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 15:
                Composer composer16 = (Composer) obj;
                ((Integer) obj2).getClass();
                WalkerComponents.WalkerRewardVideoButton((String) this.first, (WalkerDesignMetrics) this.second, (ActionCallback) this.third, composer16, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 16:
                Composer composer17 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Unlike its neighbours, the second slot here is a List rather than design
                // metrics. A general-constructor call for kind 16 must follow this slot order.
                WalkerComponents.WalkerStatePage((WalkerUiState) this.first, (List) this.second, (WalkerActions) this.third, composer17, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 17:
                Composer composer18 = (Composer) obj;
                ((Integer) obj2).getClass();
                WalkerComponents.WalkerIncomeSheet((List) this.first, (WalkerDesignMetrics) this.second, (WalkerActionFunction) this.third, composer18, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer19 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Reached for kind 18 and for any value outside 0..17, negatives included.
                WalkerComponents.WalkerMainState((WalkerUiState) this.first, (WalkerDesignMetrics) this.second, (WalkerActions) this.third, composer19, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
