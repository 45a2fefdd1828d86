/*
 * Immutable value holding a token, a coin amount and a coin balance, with field-by-field equality,
 * hashing and a readable string form.
 */
package com.zq.zqbao.feature.caipu;

public final class CoinRewardEffect {
    public final long token;
    public final double coinAmount;
    public final double coinBalance;

    public CoinRewardEffect(long j, double d, double d2) {
        this.token = j;
        this.coinAmount = d;
        this.coinBalance = d2;
    }

    public int hashCode() {
        // Combines the three field hashes in field order, using multiplier 31.
        return (((Long.hashCode(this.token) * 31) + Double.hashCode(this.coinAmount)) * 31) + Double.hashCode(this.coinBalance);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CoinRewardEffect)) {
            return false;
        }
        CoinRewardEffect coinRewardEffect = (CoinRewardEffect) obj;
        // Double.compare counts NaN as equal to NaN and 0.0 as unequal to -0.0, which matches
        // Double.hashCode, so equal objects always hash alike.
        return this.token == coinRewardEffect.token && Double.compare(this.coinAmount, coinRewardEffect.coinAmount) == 0 && Double.compare(this.coinBalance, coinRewardEffect.coinBalance) == 0;
    }

    public String toString() {
        return "CaipuCoinRewardEffect(token=" + this.token + ", coinAmount=" + this.coinAmount + ", coinBalance=" + this.coinBalance + ")";
    }
}
