/*
 * Click action that may log an analytics entry on the withdraw view model and then runs the
 * wrapped action. The variant picks the entry. Variants 0 and 4 log event 10048 with a page name;
 * 1, 2, 3 and 5 call logSource with a source tag; 6 logs 10001; any other value logs 10003 with a
 * source. Every branch runs the wrapped action whether or not tracking is on.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.jvm.functions.Function0;

public final class TrackAndRunAction implements Function0 {
    public final int variant;
    public final boolean $trackEnabled;
    public final WithdrawViewModel $viewModel;
    public final Function0 $action;

    public TrackAndRunAction(boolean z, WithdrawViewModel withdrawViewModel, Function0 function0, int i) {
        // The variant is the last constructor argument, and it alone decides which log call is
        // made.
        this.variant = i;
        this.$trackEnabled = z;
        this.$viewModel = withdrawViewModel;
        this.$action = function0;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        switch (variant) {
            case 0:
                // The log call comes before the action, so it is recorded even if the action
                // throws. With tracking off, only the action runs.
                if (this.$trackEnabled) {
                    // The payload is a key=value string, here page=NonMemberWithdraw.
                    this.$viewModel.logEvent(10048, "page=".concat("NonMemberWithdraw"));
                }
                this.$action.invoke();
                return kotlin.Unit.INSTANCE;
            case 1:
                if (this.$trackEnabled) {
                    // Source-tag variants call logSource with a bare tag rather than an event id
                    // and key=value text.
                    this.$viewModel.logSource("standalone_non_member_top");
                }
                this.$action.invoke();
                return kotlin.Unit.INSTANCE;
            case 2:
                if (this.$trackEnabled) {
                    this.$viewModel.logSource("standalone_non_member_coin_income");
                }
                this.$action.invoke();
                return kotlin.Unit.INSTANCE;
            case 3:
                if (this.$trackEnabled) {
                    this.$viewModel.logSource("standalone_non_member_cash_income");
                }
                this.$action.invoke();
                return kotlin.Unit.INSTANCE;
            case 4:
                if (this.$trackEnabled) {
                    this.$viewModel.logEvent(10048, "page=".concat("Withdraw"));
                }
                this.$action.invoke();
                return kotlin.Unit.INSTANCE;
            case 5:
                if (this.$trackEnabled) {
                    this.$viewModel.logSource("standalone_member_withdraw");
                }
                this.$action.invoke();
                return kotlin.Unit.INSTANCE;
            case 6:
                if (this.$trackEnabled) {
                    // The watch-video variant uses event 10001 with a source= payload instead of
                    // logSource.
                    this.$viewModel.logEvent(10001, "source=".concat("standalone_member_watch_video"));
                }
                this.$action.invoke();
                return kotlin.Unit.INSTANCE;
            default:
                // Any variant above 6 or below 0 ends here and logs 10003 with source
                // standalone_member_withdraw, the same tag that variant 5 passes to logSource.
                if (this.$trackEnabled) {
                    this.$viewModel.logEvent(10003, "source=".concat("standalone_member_withdraw"));
                }
                this.$action.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
