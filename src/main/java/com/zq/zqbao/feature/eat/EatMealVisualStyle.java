package com.zq.zqbao.feature.eat;

import app.di.Helpers;

import androidx.compose.ui.graphics.Color;

/** 一餐 的 视觉样式：标题色、页脚色 与 数量圆圈 的位置和尺寸。 */
public final class EatMealVisualStyle {

    /** 标题颜色 */
    public final long titleColor;

    /** 页脚颜色 */
    public final long footerColor;

    /** 数量圆圈 顶部位置 */
    public final int amountCircleTop;

    /** 数量圆圈 尺寸 */
    public final int amountCircleSize;

    /**
     * The colors are packed Compose Color longs. Top and size are plain ints.
     */
    public EatMealVisualStyle(long titleColor, long footerColor, int amountCircleTop, int amountCircleSize) {
        this.titleColor = titleColor;
        this.footerColor = footerColor;
        this.amountCircleTop = amountCircleTop;
        this.amountCircleSize = amountCircleSize;
    }

    /**
     * Hashes the same four fields that equals compares, with multiplier 31. Any new field must be
     * added to both.
     */
    public int hashCode() {
        return Integer.hashCode(this.amountCircleSize) +
                androidx.compose.animation.c_2.c(this.amountCircleTop,
                        androidx.compose.animation.c_2.d(Color.hashCode_impl(this.titleColor) * 31,
                                31, this.footerColor), 31);
    }

    /**
     * Colors are printed through Color.toString_impl, not as raw longs.
     */
    public String toString() {
        StringBuilder m = androidx.compose.material3.c_2
                .w("EatMealVisualStyle(titleColor=",
                        Color.toString_impl(this.titleColor), ", footerColor=",
                        Color.toString_impl(this.footerColor), ", amountCircleTop=");
        m.append(this.amountCircleTop);
        m.append(", amountCircleSize=");
        return Helpers.appendIntAndString(this.amountCircleSize, m, ")");
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof EatMealVisualStyle)) {
                return false;
            }
            EatMealVisualStyle other = (EatMealVisualStyle) o;
            long otherTitleColor = other.titleColor;
            // Returns false on the first mismatch. Colors are compared as packed values through
            // Color.equals_impl0.
            if (!Color.equals_impl0(this.titleColor,
                    otherTitleColor) ||
                    !Color.equals_impl0(this.footerColor,
                            other.footerColor) ||
                    this.amountCircleTop != other.amountCircleTop ||
                    this.amountCircleSize != other.amountCircleSize) {


                return false;
            }
        }
        return true;
    }

}
