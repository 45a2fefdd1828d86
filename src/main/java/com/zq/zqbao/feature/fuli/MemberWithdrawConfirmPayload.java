/*
 * Value holder for a withdrawal confirmation carrying the requested amount, a rate and the actual
 * amount. All three are stored as given, and no relation between them is checked here.
 */
package com.zq.zqbao.feature.fuli;

public final class MemberWithdrawConfirmPayload {
    public final double actualAmount;
    public final double requestAmount;
    public final double vipRate;

    public MemberWithdrawConfirmPayload(double requestAmount, double vipRate, double actualAmount) {
        this.requestAmount = requestAmount;
        this.vipRate = vipRate;
        this.actualAmount = actualAmount;
    }

    @Override
    public final int hashCode() {
        // Computes (hash(request) * 31 + hash(vipRate)) * 31 + hash(actual), so the same three
        // numbers in another order usually hash differently.
        return Double.hashCode(this.actualAmount) + (Double.hashCode(this.requestAmount) * 31 + Double.hashCode(this.vipRate)) * 31;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MemberWithdrawConfirmPayload)) {
            return false;
        }
        MemberWithdrawConfirmPayload memberWithdrawConfirmPayload = (MemberWithdrawConfirmPayload) obj;
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==.
        return Double.compare(this.requestAmount, memberWithdrawConfirmPayload.requestAmount) == 0 && Double.compare(this.vipRate, memberWithdrawConfirmPayload.vipRate) == 0 && Double.compare(this.actualAmount, memberWithdrawConfirmPayload.actualAmount) == 0;
    }

    @Override
    public final String toString() {
        return "MemberWithdrawConfirmPayload(requestAmount=" + this.requestAmount + ", vipRate=" + this.vipRate + ", actualAmount=" + this.actualAmount + ")";
    }
}
