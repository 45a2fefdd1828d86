/*
 * Bundles the seven callbacks a walker screen hands to its UI: back, income, rules, the primary
 * action, overlay dismiss, reward video and reward dismiss. Two are ActionCallback values and five
 * are WalkerActionFunction values. Equality, hash and text form are built field by field, so two
 * bundles holding equal callbacks compare as equal values.
 */
package com.zq.zqbao.feature.walker;

import com.zq.zqbao.feature.eat.ActionCallback;

public final class WalkerActions {

    public final ActionCallback onBack;

    public final WalkerActionFunction onIncomeClick;

    public final WalkerActionFunction onRulesClick;

    public final WalkerActionFunction onPrimaryAction;

    public final WalkerActionFunction onOverlayDismiss;

    public final ActionCallback onRewardVideoClick;

    public final WalkerActionFunction onRewardDismissClick;

    /**
     * References are stored as given, and none may be null, because equals and hashCode call
     * methods on every field.
     */
    public WalkerActions(ActionCallback onBack, WalkerActionFunction onIncomeClick, WalkerActionFunction onRulesClick, WalkerActionFunction onPrimaryAction, WalkerActionFunction onOverlayDismiss, ActionCallback onRewardVideoClick, WalkerActionFunction onRewardDismissClick) {
        this.onBack = onBack;
        this.onIncomeClick = onIncomeClick;
        this.onRulesClick = onRulesClick;
        this.onPrimaryAction = onPrimaryAction;
        this.onOverlayDismiss = onOverlayDismiss;
        this.onRewardVideoClick = onRewardVideoClick;
        this.onRewardDismissClick = onRewardDismissClick;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WalkerActions)) {
            return false;
        }
        WalkerActions actions = (WalkerActions) other;
        // Fields are compared in declaration order, and the first mismatch returns false. Callback
        // equality is whatever each callback type defines.
        if (!this.onBack.equals(actions.onBack)) {
            return false;
        }
        if (!this.onIncomeClick.equals(actions.onIncomeClick)) {
            return false;
        }
        if (!this.onRulesClick.equals(actions.onRulesClick)) {
            return false;
        }
        if (!this.onPrimaryAction.equals(actions.onPrimaryAction)) {
            return false;
        }
        if (!this.onOverlayDismiss.equals(actions.onOverlayDismiss)) {
            return false;
        }
        if (!this.onRewardVideoClick.equals(actions.onRewardVideoClick)) {
            return false;
        }
        if (!this.onRewardDismissClick.equals(actions.onRewardDismissClick)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the field hashes with a multiplier of 31 in declaration order, so reordering
        // fields changes every hash. For example, if each of the seven fields hashed to 1, the
        // result would be 917087137, which is the sum of the powers of 31 from 31^0 to 31^6 and
        // does not overflow.
        int result = this.onBack.hashCode();
        return (((((((((((result * 31) + this.onIncomeClick.hashCode()) * 31) + this.onRulesClick.hashCode()) * 31) + this.onPrimaryAction.hashCode()) * 31) + this.onOverlayDismiss.hashCode()) * 31) + this.onRewardVideoClick.hashCode()) * 31) + this.onRewardDismissClick.hashCode();
    }

    @Override
    public final String toString() {
        // Prints each callback through its own toString, in declaration order.
        return "WalkerActions(onBack=" + this.onBack + ", onIncomeClick=" + this.onIncomeClick + ", onRulesClick=" + this.onRulesClick + ", onPrimaryAction=" + this.onPrimaryAction + ", onOverlayDismiss=" + this.onOverlayDismiss + ", onRewardVideoClick=" + this.onRewardVideoClick + ", onRewardDismissClick=" + this.onRewardDismissClick + ')';
    }
}
