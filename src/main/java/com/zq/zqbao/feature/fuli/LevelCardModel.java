package com.zq.zqbao.feature.fuli;

import androidx.compose.animation.c_2;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;

import java.util.List;

/**
 * Display settings for one level card. textColor holds a packed Compose Color; the three text
 * offsets are Dp values.
 */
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
     * Copies every field except lines. The list given here is kept as it is.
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
        // Color and Dp values are compared with their own equality helpers, not as raw long or
        // float. lines must not be null, or this call throws.
        return this.bgRes == levelCardModel.bgRes && this.titleRes == levelCardModel.titleRes && this.vRes == levelCardModel.vRes && Color.equals_impl0(this.textColor, levelCardModel.textColor) && this.lines.equals(levelCardModel.lines) && Dp.equals_impl0(this.textStart, levelCardModel.textStart) && Dp.equals_impl0(this.textTop, levelCardModel.textTop) && Dp.equals_impl0(this.textEnd, levelCardModel.textEnd);
    }

    @Override
    public final int hashCode() {
        // Built from the same eight fields that equals compares. Change both methods together, or
        // equal models may hash differently.
        return Dp.hashCode_impl(this.textEnd) + c_2.b(this.textTop, c_2.b(this.textStart, c_2.f(c_2.d(c_2.c(this.vRes, c_2.c(this.titleRes, Integer.hashCode(this.bgRes) * 31, 31), 31), 31, this.textColor), 31, this.lines), 31), 31);
    }

    @Override
    public final String toString() {
        String m = Color.toString_impl(this.textColor);
        String m2 = Dp.toString_impl(this.textStart);
        String m3 = Dp.toString_impl(this.textTop);
        String m4 = Dp.toString_impl(this.textEnd);
        // Output keeps the field order, e.g. LevelCardModel(bgRes=1, titleRes=2, vRes=3,
        // textColor=…, lines=[…], textStart=…, textTop=…, textEnd=…).
        StringBuilder sb = new StringBuilder("LevelCardModel(bgRes=");
        sb.append(this.bgRes);
        sb.append(", titleRes=");
        sb.append(this.titleRes);
        sb.append(", vRes=");
        androidx.compose.material3.c_2.z(sb, this.vRes, ", textColor=", m, ", lines=");
        return androidx.core.database.a_2.n(sb.append(this.lines).append(", textStart=").append(m2).append(", textTop="), m3, ", textEnd=", m4, ")");
    }
}
