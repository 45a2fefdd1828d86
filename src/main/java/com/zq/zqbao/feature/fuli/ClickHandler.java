/*
 * A zero-argument click callback whose kind picks one of two actions. Kind 0 optionally reports
 * failure code 10048 and then invokes a Function0. Any other kind optionally tracks a cancel
 * action and then clears a MutableState to null.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Shared click callback; kind 0 belongs to the account detail page,
 * every other kind to the member confirm dialog.
 */
public final class ClickHandler implements Function0 {
    public final int kind;
    public final ViewModel model;
    /**
     * The runtime type must match kind: a Function0 for kind 0 and a MutableState otherwise, or
     * invoke throws ClassCastException.
     */
    public final Object callback;
    public final boolean track;

    public ClickHandler(boolean track, ViewModel model, Object callback, int kind) {
        this.kind = kind; this.model = model; this.callback = callback; this.track = track;
    }
    @Override public Object invoke() {
        switch (kind) {
            case 0:
                // The model is cast by kind too: a WithdrawViewModel here and a WithdrawViewModel2
                // below. Reporting runs before the callback, so a throwing report skips it.
                if (track) ((WithdrawViewModel) model).reportFailure(10048, "page=AccountDetail");
                ((Function0) callback).invoke();
                return Unit.INSTANCE;
            default:
                if (track) ((WithdrawViewModel2) model).trackAction("member_confirm_cancel", "");
                ((MutableState) callback).setValue(null);
                return Unit.INSTANCE;
        }
    }
}
