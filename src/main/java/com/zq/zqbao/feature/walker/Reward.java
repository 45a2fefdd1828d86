/*
 * Immutable value holding a coin amount, tagged with the walker reward marker type. Two rewards
 * are equal exactly when their coin counts match, and the hash follows that single field.
 */
package com.zq.zqbao.feature.walker;

public final class Reward implements WalkerRewardMarker {

    public final long coins;

    public Reward(long coins) {
        this.coins = coins;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Reward)) {
            return false;
        }
        return this.coins == ((Reward) other).coins;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.coins);
    }

    @Override
    public final String toString() {
        return "Reward(coins=" + this.coins + ")";
    }
}
