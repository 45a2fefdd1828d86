/*
 * Scales design sizes by one stored factor, producing dp floats or sp text units. equals and
 * hashCode depend only on that factor.
 */
package com.zq.zqbao.feature.eat;

import androidx.compose.ui.unit.TextUnitKt;

/** 吃饭页面的设计尺寸（按比例缩放）。
 */
public final class EatDesignMetrics {

    /** 比例 */
    public final float scale;

    public EatDesignMetrics(float scale) {
        this.scale = scale;
    }

    /** 尺寸 dp （按 比例 换算）。 */
    public final float toDp(int i) {
        // At scale 1.5, 20 becomes 30.
        return i * this.scale;
    }

    /** 字号 sp （按 比例 换算）。 */
    public final long toSp(int i) {
        // getSp wraps the scaled float as a packed TextUnit; at scale 2, 14 gives 28.sp.
        return TextUnitKt.getSp(i * this.scale);
    }

    public boolean equals(Object o) {
        return this == o ||
                ((o instanceof EatDesignMetrics) &&
                        Float.compare(this.scale, ((EatDesignMetrics) o).scale) == 0);
    }

    public int hashCode() {
        return Float.hashCode(this.scale);
    }

    public String toString() {
        return "EatDesignMetrics(scale=" + this.scale + ')';
    }

}
