/*
 * Immutable value class holding three int fields, bgRes, titleRes and vRes, and a long color
 * value. Equality, hashing and the string form all cover all four fields, so two instances built
 * from the same values are interchangeable as map keys.
 */
package com.zq.zqbao.feature.fuli;

public final class MemberCardAssets {

    public final int bgRes;
    /**
     * Stored as a packed long; equals compares it exactly with ==.
     */
    public final long levelDescBgColor;
    public final int titleRes;

    public final int vRes;

    /**
     * Arguments map in order to bgRes, titleRes, vRes, then levelDescBgColor.
     */
    public MemberCardAssets(int i, int i2, int i3, long j) {
        this.bgRes = i;
        this.titleRes = i2;
        this.vRes = i3;
        this.levelDescBgColor = j;
    }

    @Override
    public final int hashCode() {
        // Folds the ints with multiplier 31 and adds the color hash last. For bgRes 1, titleRes 2,
        // vRes 3 and color 0: ((1*31+2)*31+3)*31 = 31806, plus Long.hashCode(0) = 0, gives 31806.
        return Long.hashCode(this.levelDescBgColor) + (((Integer.hashCode(this.bgRes) * 31 + Integer.hashCode(this.titleRes)) * 31 + Integer.hashCode(this.vRes)) * 31);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MemberCardAssets)) {
            return false;
        }
        MemberCardAssets memberCardAssets = (MemberCardAssets) obj;
        return this.bgRes == memberCardAssets.bgRes && this.titleRes == memberCardAssets.titleRes && this.vRes == memberCardAssets.vRes && this.levelDescBgColor == memberCardAssets.levelDescBgColor;
    }

    @Override
    public final String toString() {
        // The color is formatted by a helper rather than printed as a raw long.
        String colorString = app.compat.ComposeJava.colorToString(this.levelDescBgColor);
        StringBuilder sb = new StringBuilder("MemberCardAssets(bgRes=");
        sb.append(this.bgRes);
        sb.append(", titleRes=");
        sb.append(this.titleRes);
        sb.append(", vRes=");
        sb.append(this.vRes);
        sb.append(", levelDescBgColor=");
        sb.append(colorString);
        sb.append(")");
        return sb.toString();
    }
}
