/*
 * Immutable value holding a token, a coin amount and a coin balance, compared and hashed on all
 * three fields.
 */
package com.zq.zqbao.feature.question;

public final class AnswerCoinRewardEffect {
    public final long token;
    public final double coinAmount;
    public final double coinBalance;

    public AnswerCoinRewardEffect(long token, double coinAmount, double coinBalance) {
        this.token = token;
        this.coinAmount = coinAmount;
        this.coinBalance = coinBalance;
    }

    @Override
    public final int hashCode() {
        // Combines fields as (h(token)*31 + h(coinAmount))*31 + h(coinBalance); for example token
        // 1, amount 0.0 and balance 0.0 give (1*31+0)*31+0 = 961.
        int result = ((Long.hashCode(token) * 31) + Double.hashCode(coinAmount)) * 31;
        return Double.hashCode(coinBalance) + result;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AnswerCoinRewardEffect)) {
            return false;
        }
        AnswerCoinRewardEffect other = (AnswerCoinRewardEffect) o;
        long otherToken = other.token;
        if (token != otherToken) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, which matches
        // Double.hashCode, so equal objects always hash alike.
        if (Double.compare(coinAmount, other.coinAmount) != 0) {
            return false;
        }
        return Double.compare(coinBalance, other.coinBalance) == 0;
    }

    @Override
    public final String toString() {
        return "AnswerCoinRewardEffect(token=" + token + ", coinAmount=" + coinAmount + ", coinBalance=" + coinBalance + ")";
    }
}
