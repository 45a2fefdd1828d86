/*
 * Composable lambda that renders MineScreen. It forwards the captured click callbacks and ad
 * content, plus a flag derived from the current tab state. Only the VIP callback is wrapped, in a
 * Function0Wrapper that is cached in the composition and rebuilt when the captured callback
 * changes. When Compose reports unchanged inputs and the composer allows skipping, the whole body
 * is skipped.
 */
package com.zalratec.app.feature.main;

import app.di.Function0Wrapper;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;

import com.zq.zqbao.feature.caipumine.MineScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MainScreenPanel implements Function2 {
    public final Function0 $onLoginClick;
    public final Function0 $onEditProfileClick;
    public final Function0 $onSettingsClick;
    public final Function0 $onServiceClick;
    public final Function1 $onShareClick;
    public final Function0 $onVipClick;
    public final Function2 $adContent;
    public final Function0 $onMemberClick;
    public final Function0 $onWithdrawClick;
    public final Function0 $onOrderClick;
    public final Function0 $onCouponClick;
    public final Function0 $onFavoriteClick;
    public final Function0 $onHistoryClick;
    public final Function0 $onHelpClick;
    public final Function0 $onCustomerServiceClick;
    public final Function0 $onInviteClick;
    public final Function0 $onShareAppClick;
    public final Function0 $onVersionClick;
    public final Function0 $onAboutClick;
    public final Function0 $onLogoutClick;
    public final Function0 $onMoreClick;
    /**
     * Read on each composition, so a change in its integer value recomposes this panel and
     * recomputes the flag passed to MineScreen.
     */
    public final State $visibleTabs$delegate;

    public MainScreenPanel(Function0 onLoginClick, Function0 onEditProfileClick, Function0 onSettingsClick, Function0 onServiceClick, Function1 onShareClick, Function0 onVipClick, Function2 adContent, Function0 onMemberClick, Function0 onWithdrawClick, Function0 onOrderClick, Function0 onCouponClick, Function0 onFavoriteClick, Function0 onHistoryClick, Function0 onHelpClick, Function0 onCustomerServiceClick, Function0 onInviteClick, Function0 onShareAppClick, Function0 onVersionClick, Function0 onAboutClick, Function0 onLogoutClick, Function0 onMoreClick, State visibleTabs) {
        this.$onLoginClick = onLoginClick;
        this.$onEditProfileClick = onEditProfileClick;
        this.$onSettingsClick = onSettingsClick;
        this.$onServiceClick = onServiceClick;
        this.$onShareClick = onShareClick;
        this.$onVipClick = onVipClick;
        this.$adContent = adContent;
        this.$onMemberClick = onMemberClick;
        this.$onWithdrawClick = onWithdrawClick;
        this.$onOrderClick = onOrderClick;
        this.$onCouponClick = onCouponClick;
        this.$onFavoriteClick = onFavoriteClick;
        this.$onHistoryClick = onHistoryClick;
        this.$onHelpClick = onHelpClick;
        this.$onCustomerServiceClick = onCustomerServiceClick;
        this.$onInviteClick = onInviteClick;
        this.$onShareAppClick = onShareAppClick;
        this.$onVersionClick = onVersionClick;
        this.$onAboutClick = onAboutClick;
        this.$onLogoutClick = onLogoutClick;
        this.$onMoreClick = onMoreClick;
        this.$visibleTabs$delegate = visibleTabs;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // A low two-bit value of 2 in the changed mask means the inputs are unchanged. Together
        // with a composer that allows skipping, this skips to the group end without calling
        // MineScreen.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2089916115, intValue, -1, "com.fendano.ysmfxs.feature.main.MainScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainScreen.kt:260)");
            }
            // For example, a state value of 3 gives true, and 0, 1 or 2 give false.
            boolean tabSelected = ((Number) this.$visibleTabs$delegate.getValue()).intValue() == 3;
            composer.startReplaceGroup(-1284158139);
            Function0 onVipClick = this.$onVipClick;
            // Uses changed, which compares with equals, rather than the identity check used
            // elsewhere. A new callback that is equal to the old one keeps the cached wrapper.
            boolean changed = composer.changed(onVipClick);
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new Function0Wrapper(9, onVipClick);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 wrappedVipClick = (Function0) rememberedValue;
            composer.endReplaceGroup();
            // The callbacks are passed positionally in MineScreen's parameter order, with the
            // wrapped VIP callback in place of the raw one. The null argument and the final mask 1
            // << 22, which is 4194304, are fixed values.
            MineScreenKt.MineScreen(tabSelected, this.$onLoginClick, this.$onEditProfileClick, this.$onSettingsClick, this.$onServiceClick, this.$onShareClick, wrappedVipClick, this.$adContent, this.$onMemberClick, this.$onWithdrawClick, this.$onOrderClick, this.$onCouponClick, this.$onFavoriteClick, this.$onHistoryClick, this.$onHelpClick, this.$onCustomerServiceClick, this.$onInviteClick, this.$onShareAppClick, this.$onVersionClick, this.$onAboutClick, this.$onLogoutClick, this.$onMoreClick, null, composer, 0, 0, 0, 1 << 22);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
