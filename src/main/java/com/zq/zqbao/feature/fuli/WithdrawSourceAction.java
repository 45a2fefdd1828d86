/*
 * Click handler for four withdraw entry points. Kind picks the source tag reported with event
 * 10002, the title written to titleState and the tab index. Every kind then switches screenState
 * to "AccountDetail" and returns Unit.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WithdrawSourceAction implements Function0 {

    public final MutableState tabState;

    public final MutableState screenState;

    public final int kind;

    public final MutableState titleState;

    public final FuliViewModel navigator;

    /**
     * Arguments come as the view model, the title, tab and screen states, then kind.
     */
    public WithdrawSourceAction(FuliViewModel fuliViewModel, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i) {
        this.kind = i;
        this.navigator = fuliViewModel;
        this.titleState = mutableState;
        this.tabState = mutableState2;
        this.screenState = mutableState3;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                // Kind 0 is the only one that sets the title "Withdraw". Kinds 1 and 2 differ only
                // in their source tag.
                this.navigator.reportEvent(10002, "source=member_withdraw");
                this.titleState.setValue("Withdraw");
                this.tabState.setValue(0);
                this.screenState.setValue("AccountDetail");
                return unit;
            case 1:
                this.navigator.reportEvent(10002, "source=non_member_withdraw_top");
                this.titleState.setValue("NonMemberWithdraw");
                this.tabState.setValue(0);
                this.screenState.setValue("AccountDetail");
                return unit;
            case 2:
                this.navigator.reportEvent(10002, "source=non_member_coin_income");
                this.titleState.setValue("NonMemberWithdraw");
                this.tabState.setValue(0);
                this.screenState.setValue("AccountDetail");
                return unit;
            // Any kind other than 0, 1 or 2 lands here, and this is the only branch that selects
            // tab 1.
            default:
                this.navigator.reportEvent(10002, "source=non_member_cash_income");
                this.titleState.setValue("NonMemberWithdraw");
                this.tabState.setValue(1);
                this.screenState.setValue("AccountDetail");
                return unit;
        }
    }
}
