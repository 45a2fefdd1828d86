/*
 * Maps a kind number to one MineViewModel call followed by the shared onDone callback. Depending
 * on kind, the view model call is a showToast on the event tracker together with a tracking event,
 * a tracking event alone, or a menu click with a fixed label. The view model work always comes
 * before onDone, so whatever onDone does happens after the click is recorded. If the view model
 * call throws, onDone is not reached.
 */
package com.zq.zqbao.feature.caipumine;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MineActionClick implements Function0 {
    /**
     * Values 0 to 7 have their own branches; anything else, negative or 8 and up, runs the default
     * branch.
     */
    public final int kind;
    public final MineViewModel $viewModel;
    /**
     * Called last in every branch, with no arguments.
     */
    public final Function0 $onDone;

    public MineActionClick(MineViewModel viewModel, Function0 onDone, int kind) {
        this.kind = kind;
        this.$viewModel = viewModel;
        this.$onDone = onDone;
    }

    // Each kind is one entry of the Mine page: it records its click and then runs onDone.
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    MineViewModel viewModel = this.$viewModel;
                    // Kinds 0 and 1 and the default branch first call showToast on the event
                    // tracker with a fixed numeric code and null, then log an event with an empty
                    // extra value.
                    viewModel.getEventTracker().showToast(2005, null);
                    viewModel.trackEvent("coin_withdraw_area_click", "");
                    this.$onDone.invoke();
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    MineViewModel viewModel = this.$viewModel;
                    viewModel.getEventTracker().showToast(2006, null);
                    viewModel.trackEvent("cash_withdraw_area_click", "");
                    this.$onDone.invoke();
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    // Kinds 2, 3, 6 and 7 only log a tracking event with an empty extra value.
                    this.$viewModel.trackEvent("asset_withdraw_click", "");
                    this.$onDone.invoke();
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    this.$viewModel.trackEvent("asset_team_income_click", "");
                    this.$onDone.invoke();
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    // Kinds 4 and 5 go through onMenuClick with a fixed label instead of
                    // trackEvent.
                    this.$viewModel.onMenuClick("\u610f\u89c1\u53cd\u9988");
                    this.$onDone.invoke();
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    this.$viewModel.onMenuClick("\u5173\u4e8e\u6211\u4eec");
                    this.$onDone.invoke();
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    this.$viewModel.trackEvent("settings_click", "");
                    this.$onDone.invoke();
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    this.$viewModel.trackEvent("login_click", "");
                    this.$onDone.invoke();
                    return Unit.INSTANCE;
                }
            default:
                {
                    // The default branch has the same toast-then-track shape as kinds 0 and 1,
                    // with its own code and event name.
                    MineViewModel viewModel = this.$viewModel;
                    viewModel.getEventTracker().showToast(3001, null);
                    viewModel.trackEvent("vip_card_click", "");
                    this.$onDone.invoke();
                    return Unit.INSTANCE;
                }
        }
    }
}
