/*
 * Immutable value holder for reward-popup settings, with structural equality. RewardPopupEffect
 * reads isReviewMode from it to tag its log entry.
 */
package com.app.feature.novel;

public final class NovelRewardPopupConfig {

    public final boolean isReviewMode;

    public final double rewardedEcpmYuan;

    public final double dhRate;

    public NovelRewardPopupConfig(boolean isReviewMode, double rewardedEcpmYuan, double dhRate) {
        this.isReviewMode = isReviewMode;
        this.rewardedEcpmYuan = rewardedEcpmYuan;
        this.dhRate = dhRate;
    }

    public String toString() {
        return "NovelRewardPopupConfig(isReviewMode=" + this.isReviewMode + ", rewardedEcpmYuan=" + this.rewardedEcpmYuan + ", dhRate=" + this.dhRate + ")";
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NovelRewardPopupConfig)) {
            return false;
        }
        NovelRewardPopupConfig novelRewardPopupConfig = (NovelRewardPopupConfig) other;
        // Double.compare is used instead of ==, so two NaN values count as equal and 0.0 differs
        // from -0.0, which keeps equals consistent with hashCode.
        return this.isReviewMode == novelRewardPopupConfig.isReviewMode && Double.compare(this.rewardedEcpmYuan, novelRewardPopupConfig.rewardedEcpmYuan) == 0 && Double.compare(this.dhRate, novelRewardPopupConfig.dhRate) == 0;
    }

    public int hashCode() {
        // The hash is computed as (bool * 31 + ecpm) * 31 + rate, using the standard Boolean and
        // Double hash codes.
        return Double.hashCode(this.dhRate) + (Boolean.hashCode(this.isReviewMode) * 31 + Double.hashCode(this.rewardedEcpmYuan)) * 31;
    }
}
