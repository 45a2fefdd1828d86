/*
 * Turns two kinds of button press into no-argument functions; the class id set by the constructor
 * picks the branch. Id 0 reports a chest claim: it lowercases the ChestClaimStatus name and hands
 * it, the captured string and "fallback_task" to a three-argument callback, then may call a
 * one-argument callback with 0. Id 1 handles the bottom withdraw button on the member page. With
 * no payment methods it runs the fallback action. Otherwise it checks the selected amount against
 * the withdrawable maximum and, if every check passes, puts a MemberWithdrawConfirmPayload into a
 * mutable state for the confirmation popup.
 */
package com.zq.zqbao.feature.fuli;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.zq.zqbao.data.remote.model.CashWithdrawAmountItem;

import java.util.Collection;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;


public final class ButtonClickAction implements Function0 {
    /**
     * Set by the constructor: 0 by the chest-claim one, 1 by the withdraw one.
     */
    public final int $r8$classId;
    /**
     * The Object fields hold different types in each branch and invoke casts them back, so a field
     * set by one constructor must only be read by that constructor's branch.
     */
    public final Object owner;
    public final Object target;
    public final Object input;
    public final boolean flag;
    public final Object output;

    public ButtonClickAction(Function3 function3, ChestClaimStatus chestClaimStatus, String str, boolean z, Function1 function1) {
        this.$r8$classId = 0;
        this.owner = function3;
        this.target = chestClaimStatus;
        this.input = str;
        this.flag = z;
        this.output = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0: {
                // Locale.ROOT keeps the lowercasing independent of the device language; a name
                // like ABC_DEF becomes abc_def everywhere.
                String lowerCase = ((ChestClaimStatus) this.target).name().toLowerCase(Locale.ROOT);
                ((Function3) this.owner).invoke(lowerCase, (String) this.input, "fallback_task");
                // Only when the flag is set is the one-argument callback run with 0, after the
                // status has been reported.
                if (this.flag) {
                    ((Function1) this.output).invoke(0);
                }
                return Unit.INSTANCE;
            }
            default: {
                State uiState = (State) this.input;
                WithdrawViewModel2 viewModel = (WithdrawViewModel2) this.owner;
                // The trace is written only when the flag is set. It records whether payment
                // methods exist and whether a submit is running.
                if (this.flag) {
                    viewModel.trace("bottom_button_click",
                            "page=member,hasPaymentMethods=" + !((Collection) ((FuliWithdrawUiState) uiState.getValue()).getPaymentMethods()).isEmpty()
                            + ",isSubmitting=" + ((FuliWithdrawUiState) uiState.getValue()).isSubmitting());
                }
                // With no payment methods the fallback action runs and no confirmation is
                // prepared.
                if (((FuliWithdrawUiState) uiState.getValue()).getPaymentMethods().isEmpty()) {
                    ((Function0) this.target).invoke();
                } else {
                    // The amount checks below use the current value of the view model's uiState.
                    FuliWithdrawUiState value = viewModel.getUiState().getValue();
                    // A null result leads to the no_option branch, which traces and shows a toast.
                    CashWithdrawAmountItem item = WithdrawViewModel2.findSelectedAmount(value.getPaymentMethods(), value.getSelectedMethodType(), value.getSelectedOptionId());
                    // Stays null on every blocked path, so the output state is written only when
                    // all checks pass.
                    MemberWithdrawConfirmPayload confirmation = null;
                    if (item == null) {
                        viewModel.trace("member_confirm_prepare_blocked", "reason=no_option");
                        viewModel.showToast("\u8bf7\u9009\u62e9\u63d0\u73b0\u91d1\u989d");
                    } else if (value.isSubmitting()) {
                        viewModel.trace("member_confirm_prepare_blocked", "reason=submitting");
                    } else {
                        double amount = item.getAmount();
                        double maxAmount = value.getMaxWithdrawableRaw();
                        // A negative maximum is treated as 0, so any positive amount is then
                        // rejected as insufficient.
                        if (maxAmount < 0.0) {
                            maxAmount = 0.0;
                        }
                        // The 0.0001 tolerance stops floating-point noise from blocking an amount
                        // equal to the maximum. Amount 10.0 against max 9.99995 passes (difference
                        // 0.00005); 10.0 against 9.99 is blocked (difference 0.01).
                        if (amount - maxAmount > 0.0001) {
                            viewModel.trace("member_confirm_prepare_blocked",
                                    "reason=insufficient,amount=" + WithdrawViewModel2.formatAmount(amount)
                                    + ",max=" + WithdrawViewModel2.formatAmount(maxAmount));
                            viewModel.showToast("\u53ef\u63d0\u73b0\u989d\u5ea6\u4e0d\u8db3\uff0c\u5f53\u524d\u6700\u591a\u53ef\u63d0\u73b0"
                                    + WithdrawViewModel2.formatAmount(maxAmount) + "\u5143");
                        } else {
                            // The VIP rate is stored as a percentage
                            double vipRate = value.getCurrentRatePercent() / 100.0;
                            // Infinite, NaN or negative rates fall back to 0, so the actual amount
                            // becomes 0 rather than a non-number.
                            if (Double.isInfinite(vipRate) || Double.isNaN(vipRate) || vipRate < 0.0) {
                                vipRate = 0.0;
                            }
                            String amountText = WithdrawViewModel2.formatAmount(amount);
                            // Example: amount 50 with a rate percent of 80 gives vipRate 0.8 and
                            // actualAmount 40.
                            double actualAmount = amount * vipRate;
                            viewModel.trace("member_confirm_popup_show",
                                    "amount=" + amountText + ",vipRate=" + vipRate + ",actual=" + WithdrawViewModel2.formatAmount(actualAmount));
                            confirmation = new MemberWithdrawConfirmPayload(amount, vipRate, actualAmount);
                        }
                    }
                    // Only a prepared payload is published; a blocked path leaves the popup state
                    // as it was.
                    if (confirmation != null) {
                        ((MutableState) this.output).setValue(confirmation);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Constructor for the withdraw button; it sets class id 1.
     */
    public ButtonClickAction(boolean z, WithdrawViewModel2 withdrawViewModel2, Function0 function0, Context context, State state, MutableState mutableState) {
        this.$r8$classId = 1;
        this.flag = z;
        this.owner = withdrawViewModel2;
        this.target = function0;
        this.input = state;
        this.output = mutableState;
    }
}
