/*
 * Handles a tap on the withdrawal bottom button, with labelBits choosing the flow: 0 runs the
 * non-member flow, and any other value runs the member confirmation flow. Both flows send tracking
 * events through the view model only when showEvents is true. Both then call submit with a
 * WithdrawSource and the Activity behind context. The non-member flow first refuses to submit
 * while a submission is running, or when the state holds no payment methods.
 */
package com.zq.zqbao.feature.fuli;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FuliBottomButtonAction implements Function0 {
    public final Context context;
    public final int labelBits;
    public final boolean showEvents;
    /**
     * In the non-member flow its value must be a FuliWithdrawUiState. In the member flow it must
     * be a MutableState, because it is cast and cleared there.
     */
    public final State state;
    public final WithdrawViewModel2 viewModel;

    public FuliBottomButtonAction(boolean showEvents, WithdrawViewModel2 viewModel, Context context, State state, int labelBits) {
        this.labelBits = labelBits;
        this.showEvents = showEvents;
        this.viewModel = viewModel;
        this.context = context;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.labelBits) {
            case 0:
                WithdrawViewModel2 withdrawViewModel = this.viewModel;
                State state = this.state;
                boolean track = this.showEvents;
                if (track) {
                    // hasPaymentMethods is true XOR isEmpty, so an empty list logs false and a
                    // list with one entry logs true. The state is read again for each field, so
                    // both values reflect the state at the moment of the tap.
                    withdrawViewModel.trackAction("bottom_button_click", "page=non_member,hasPaymentMethods=" + (true ^ ((FuliWithdrawUiState) state.getValue()).getPaymentMethods().isEmpty()) + ",isSubmitting=" + ((FuliWithdrawUiState) state.getValue()).isSubmitting());
                }
                // A running submission blocks the tap without a toast. Only the tracking event,
                // when enabled, records that the tap was blocked.
                if (((FuliWithdrawUiState) state.getValue()).isSubmitting()) {
                    if (track) {
                        withdrawViewModel.trackAction("submit_blocked", "source=non_member,reason=submitting");
                    }
                } else {
                    boolean isEmpty = ((FuliWithdrawUiState) state.getValue()).getPaymentMethods().isEmpty();
                    Context context = this.context;
                    if (isEmpty) {
                        if (track) {
                            withdrawViewModel.trackAction("submit_blocked", "source=non_member,reason=no_payment_methods");
                        }
                        // Shows a short toast (duration 0) and does not submit. When tracking is
                        // on, the blocked event is sent before the toast.
                        Toast.makeText(context, "暂无可提现金额档位", 0).show();
                    } else {
                        // Unwrap the context until an Activity is found
                        Context current = context;
                        // Walks the ContextWrapper chain until it finds an Activity. If it reaches
                        // a context that is not a ContextWrapper first, the result is null, and
                        // that null is passed to submit as is.
                        while (true) {
                            if (!(current instanceof ContextWrapper)) {
                                current = null;
                                break;
                            } else if (current instanceof Activity) {
                                break;
                            } else {
                                current = ((ContextWrapper) current).getBaseContext();
                            }
                        }
                        withdrawViewModel.submit(WithdrawSource.NonMember, (Activity) current);
                    }
                }
                return Unit.INSTANCE;
            default:
                boolean trackEvents = this.showEvents;
                WithdrawViewModel2 memberViewModel = this.viewModel;
                if (trackEvents) {
                    memberViewModel.trackAction("member_confirm_confirm", "");
                }
                ((MutableState) this.state).setValue(null);
                Activity findActivity = FuliWithdrawScreenKt.findActivity(this.context);
                memberViewModel.submit(WithdrawSource.MemberConfirm, findActivity);
                return Unit.INSTANCE;
        }
    }
}
