/*
 * Holds the outcome of showing a reward ad as three flags, compared by value.
 */
package com.zq.zqbao.feature.fuli;

public final class RewardAdShowResult {

    public final boolean rewarded;

    public final boolean videoCompleted;

    public final boolean showFailed;

    public RewardAdShowResult(boolean rewarded, boolean videoCompleted, boolean showFailed) {
        this.rewarded = rewarded;
        this.videoCompleted = videoCompleted;
        this.showFailed = showFailed;
    }

    /**
     * The hash is rewarded's hash times 961, plus videoCompleted's hash times 31, plus
     * showFailed's hash. With all three false, Boolean.hashCode gives 1237 each, so the result is
     * 1237 × 993 = 1228341.
     */
    public final int hashCode() {
        return Boolean.hashCode(this.showFailed) + (Boolean.hashCode(this.rewarded) * 31 + Boolean.hashCode(this.videoCompleted)) * 31;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RewardAdShowResult)) {
            return false;
        }
        RewardAdShowResult rewardAdShowResult = (RewardAdShowResult) obj;
        // Two results are equal only when all three flags match, which is consistent with
        // hashCode.
        return this.rewarded == rewardAdShowResult.rewarded && this.videoCompleted == rewardAdShowResult.videoCompleted && this.showFailed == rewardAdShowResult.showFailed;
    }

    public final String toString() {
        return new StringBuilder("RewardAdShowResult(rewarded=").append(this.rewarded).append(", videoCompleted=").append(this.videoCompleted)
                .append(", showFailed=").append(this.showFailed).append(")").toString();
    }
}
