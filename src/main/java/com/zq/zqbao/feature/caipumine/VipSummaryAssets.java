/*
 * Value holder for four int values used together for the VIP summary. equals, hashCode and
 * toString all use all four fields, so two instances are equal only when every value matches.
 */
package com.zq.zqbao.feature.caipumine;

public final class VipSummaryAssets {
    public final int bgRes;
    public final int titleRes;
    public final int iconRes;
    public final int vRes;

    public VipSummaryAssets(int bgRes, int titleRes, int iconRes, int vRes) {
        this.bgRes = bgRes;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.vRes = vRes;
    }

    @Override
    public final int hashCode() {
        // Horner-style hash with base 31, wrapping on int overflow. Example: bgRes 1 and the rest
        // 0 give 31, then 961, then 29791, and 29791 is returned.
        int hash = Integer.hashCode(bgRes) * 31;
        int withTitle = (hash + Integer.hashCode(titleRes)) * 31;
        int withIcon = (withTitle + Integer.hashCode(iconRes)) * 31;
        return Integer.hashCode(vRes) + withIcon;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("VipSummaryAssets(bgRes=").append(bgRes).append(", titleRes=").append(titleRes)
                .append(", iconRes=").append(iconRes).append(", vRes=");
        return builder.append(vRes).append(")").toString();
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference returns true at once; null or another type returns false.
        if (this != other) {
            if (other instanceof VipSummaryAssets) {
                VipSummaryAssets assets = (VipSummaryAssets) other;
                int otherBgRes = assets.bgRes;
                if (this.bgRes == otherBgRes && titleRes == assets.titleRes && iconRes == assets.iconRes && vRes == assets.vRes) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
