/*
 * Immutable value for a level card: background, title and v resource ids, a packed text colour, a
 * list of lines and three float offsets. copyWithLines builds a card that differs only in its
 * lines. equals, hashCode and toString all cover the same eight fields, so cards with equal fields
 * behave alike as keys or state.
 */
package com.zq.zqbao.feature.fuli;

import java.util.List;

public final class LevelCardModel {
    public final int bgRes;
    public final List lines;
    public final float textEnd;
    public final float textStart;
    public final float textTop;
    public final long textColor;
    public final int titleRes;
    public final int vRes;

    public LevelCardModel(int i, int i2, int i3, long j, List list, float f, float f2, float f3) {
        this.bgRes = i;
        this.titleRes = i2;
        this.vRes = i3;
        this.textColor = j;
        this.lines = list;
        this.textStart = f;
        this.textTop = f2;
        this.textEnd = f3;
    }

    /**
     * The new card stores the given list reference as is, so later changes to that list show
     * through the copy.
     */
    public static LevelCardModel copyWithLines(LevelCardModel levelCardModel, List list) {
        return new LevelCardModel(levelCardModel.bgRes, levelCardModel.titleRes, levelCardModel.vRes, levelCardModel.textColor, list, levelCardModel.textStart, levelCardModel.textTop, levelCardModel.textEnd);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LevelCardModel)) {
            return false;
        }
        LevelCardModel levelCardModel = (LevelCardModel) obj;
        // Color is compared as its packed long and each Dp as a float.
        return this.bgRes == levelCardModel.bgRes && this.titleRes == levelCardModel.titleRes && this.vRes == levelCardModel.vRes && this.textColor == levelCardModel.textColor && this.lines.equals(levelCardModel.lines) && Float.compare(this.textStart, levelCardModel.textStart) == 0 && Float.compare(this.textTop, levelCardModel.textTop) == 0 && Float.compare(this.textEnd, levelCardModel.textEnd) == 0;
    }

    @Override
    public final int hashCode() {
        // The 31-multiplier chain runs over the same fields that equals compares, so equal cards
        // give equal hashes.
        int result = Integer.hashCode(this.bgRes);
        result = result * 31 + Integer.hashCode(this.titleRes);
        result = result * 31 + Integer.hashCode(this.vRes);
        result = result * 31 + Long.hashCode(this.textColor);
        result = result * 31 + this.lines.hashCode();
        // Float.hashCode and Float.compare both work from the float bits, so 0.0 and -0.0 count as
        // different while NaN matches NaN, keeping hashCode consistent with equals.
        result = result * 31 + Float.hashCode(this.textStart);
        result = result * 31 + Float.hashCode(this.textTop);
        return result * 31 + Float.hashCode(this.textEnd);
    }

    @Override
    public final String toString() {
        // Only the upper 32 bits of the colour are printed. For example, textColor
        // 0xFF11223300000000 shifts to 0xFF112233 and prints as Color(0xFF112233).
        String m = "Color(0x" + Long.toHexString(this.textColor >>> 32).toUpperCase() + ")";
        // Each offset gets a .dp suffix, so 12.0 prints as 12.0.dp.
        String m2 = this.textStart + ".dp";
        String m3 = this.textTop + ".dp";
        String m4 = this.textEnd + ".dp";
        StringBuilder sb = new StringBuilder("LevelCardModel(bgRes=");
        sb.append(this.bgRes);
        sb.append(", titleRes=");
        sb.append(this.titleRes);
        sb.append(", vRes=");
        sb.append(this.vRes).append(", textColor=").append(m).append(", lines=");
        return sb.append(this.lines).append(", textStart=").append(m2).append(", textTop=").append(m3).append(", textEnd=").append(m4).append(")").toString();
    }
}
