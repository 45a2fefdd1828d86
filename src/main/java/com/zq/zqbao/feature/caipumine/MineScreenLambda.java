/*
 * Restart lambda for MineScreen. It captures every argument of one MineScreen call and, when
 * Compose invokes it with a Composer, calls MineScreen again with those same values. Before the
 * call, each of the three changed words goes through updateChangedFlags; only the first also gets
 * bit 0 set. The incoming int is ignored apart from a null check, and the trailing int argument is
 * always 0.
 */
package com.zq.zqbao.feature.caipumine;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MineScreenLambda implements Function2 {
    /**
     * Passed as MineScreen's first argument; all later fields follow MineScreen's parameter order.
     */
    public final boolean $showBalance;
    public final Function0 $onBackClick;
    public final Function0 $onSearchClick;
    public final Function0 $onFilterClick;
    public final Function0 $onRefreshClick;
    /**
     * The only one-argument callback here; it is passed straight through to MineScreen.
     */
    public final Function1 $onItemClick;
    public final Function0 $onAdClick;
    /**
     * Two-argument callback, passed through as MineScreen's eighth argument.
     */
    public final Function2 $onAgreementClick;
    public final Function0 $onMessageClick;
    public final Function0 $onCouponClick;
    public final Function0 $onCardClick;
    public final Function0 $onVipClick;
    public final Function0 $onCardWithdrawClick;
    public final Function0 $onAssetWithdrawClick;
    public final Function0 $onBalanceWithdrawClick;
    public final Function0 $onAssetNavClick;
    public final Function0 $onAssetTeamClick;
    public final Function0 $onFeedbackClick;
    public final Function0 $onPrivacyClick;
    public final Function0 $onLoginClick;
    public final Function0 $onLogoutClick;
    public final Function0 $onExtraClick;
    /**
     * The view model is passed to MineScreen after all the callbacks and before the Composer.
     */
    public final MineViewModel $viewModel;
    /**
     * MineScreen has too many parameters for one int of changed bits, so its flags are split
     * across three words. This is the first.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$changed2;

    /**
     * Parameter order matches MineScreen's, and invoke passes the fields back in that same order.
     * Reordering either side silently swaps callbacks of the same type.
     */
    public MineScreenLambda(boolean showBalance, Function0 onBackClick, Function0 onSearchClick, Function0 onFilterClick,
            Function0 onRefreshClick, Function1 onItemClick, Function0 onAdClick, Function2 onAgreementClick,
            Function0 onMessageClick, Function0 onCouponClick, Function0 onCardClick, Function0 onVipClick,
            Function0 onCardWithdrawClick, Function0 onAssetWithdrawClick, Function0 onBalanceWithdrawClick,
            Function0 onAssetNavClick, Function0 onAssetTeamClick, Function0 onFeedbackClick, Function0 onPrivacyClick,
            Function0 onLoginClick, Function0 onLogoutClick, Function0 onExtraClick, MineViewModel viewModel,
            int changed, int changed1, int changed2) {
        this.$showBalance = showBalance;
        this.$onBackClick = onBackClick;
        this.$onSearchClick = onSearchClick;
        this.$onFilterClick = onFilterClick;
        this.$onRefreshClick = onRefreshClick;
        this.$onItemClick = onItemClick;
        this.$onAdClick = onAdClick;
        this.$onAgreementClick = onAgreementClick;
        this.$onMessageClick = onMessageClick;
        this.$onCouponClick = onCouponClick;
        this.$onCardClick = onCardClick;
        this.$onVipClick = onVipClick;
        this.$onCardWithdrawClick = onCardWithdrawClick;
        this.$onAssetWithdrawClick = onAssetWithdrawClick;
        this.$onBalanceWithdrawClick = onBalanceWithdrawClick;
        this.$onAssetNavClick = onAssetNavClick;
        this.$onAssetTeamClick = onAssetTeamClick;
        this.$onFeedbackClick = onFeedbackClick;
        this.$onPrivacyClick = onPrivacyClick;
        this.$onLoginClick = onLoginClick;
        this.$onLogoutClick = onLogoutClick;
        this.$onExtraClick = onExtraClick;
        this.$viewModel = viewModel;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$changed2 = changed2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // The incoming int is only null-checked; the flags come from the three stored words.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Only the first word gets bit 0, which forces the restarted call to run rather than skip.
        // The other two words are updated without it. Example: stored 0 becomes 1 before the
        // update.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed2);
        Function0 onExtraClick = this.$onExtraClick;
        MineViewModel mineViewModel = this.$viewModel;
        // The three updated words are passed in their stored order, followed by a literal 0.
        MineScreenKt.MineScreen(this.$showBalance, this.$onBackClick, this.$onSearchClick, this.$onFilterClick,
                this.$onRefreshClick, this.$onItemClick, this.$onAdClick, this.$onAgreementClick, this.$onMessageClick,
                this.$onCouponClick, this.$onCardClick, this.$onVipClick, this.$onCardWithdrawClick,
                this.$onAssetWithdrawClick, this.$onBalanceWithdrawClick, this.$onAssetNavClick, this.$onAssetTeamClick,
                this.$onFeedbackClick, this.$onPrivacyClick, this.$onLoginClick, this.$onLogoutClick, onExtraClick,
                mineViewModel, composer, iUpdateChangedFlags, iUpdateChangedFlags2, iUpdateChangedFlags3, 0);
        return Unit.INSTANCE;
    }
}
