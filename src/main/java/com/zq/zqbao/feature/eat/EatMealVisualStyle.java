/*
 * Value object for one meal's look: two packed Compose colors plus the amount circle's top offset
 * and size. equals, hashCode and toString all use the same four fields, so styles with identical
 * values behave the same as map keys.
 */
package com.zq.zqbao.feature.eat;

import app.compat.ComposeJava;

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

    public EatMealVisualStyle(long titleColor, long footerColor, int amountCircleTop, int amountCircleSize) {
        this.titleColor = titleColor;
        this.footerColor = footerColor;
        this.amountCircleTop = amountCircleTop;
        this.amountCircleSize = amountCircleSize;
    }

    public int hashCode() {
        // Fields are combined with the usual multiplier 31 in declaration order. Reordering them
        // changes the hash but not equality.
        return ((Long.hashCode(this.titleColor) * 31 + Long.hashCode(this.footerColor)) * 31 + Integer.hashCode(this.amountCircleTop)) * 31 + Integer.hashCode(this.amountCircleSize);
    }

    /**
     * Colors are printed as Compose colors, not as raw longs.
     */
    public String toString() {
        return "EatMealVisualStyle(titleColor=" + ComposeJava.colorToString(this.titleColor) + ", footerColor=" + ComposeJava.colorToString(this.footerColor) + ", amountCircleTop=" + this.amountCircleTop + ", amountCircleSize=" + this.amountCircleSize + ")";
    }

    public boolean equals(Object o) {
        // The same reference returns true without checking any fields.
        if (this != o) {
            // This also rejects null, because instanceof is false for null.
            if (!(o instanceof EatMealVisualStyle)) {
                return false;
            }
            EatMealVisualStyle other = (EatMealVisualStyle) o;
            long otherTitleColor = other.titleColor;
            // Returns false on the first mismatch. Colors are compared as packed values.
            if (this.titleColor != otherTitleColor ||
                    this.footerColor != other.footerColor ||
                    this.amountCircleTop != other.amountCircleTop ||
                    this.amountCircleSize != other.amountCircleSize) {


                return false;
            }
        }
        return true;
    }

}
