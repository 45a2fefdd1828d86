/*
 * Scales design units to screen units by one factor: dp and sp each multiply an integer size by
 * scale, dp returning a plain float and sp a packed sp TextUnit value. visibleHeight is carried
 * alongside and takes part only in equality, hash and text form.
 */
package com.zq.zqbao.feature.walker;


public final class WalkerDesignMetrics {

    public final float scale;
    public final float visibleHeight;

    public WalkerDesignMetrics(float scale, float visibleHeight) {
        this.scale = scale;
        this.visibleHeight = visibleHeight;
    }

    /**
     * With scale 1.5, dp(16) returns 24.0.
     */
    public final float dp(int value) {
        return ((float) value) * this.scale;
    }

    /**
     * With scale 1.2, sp(10) puts the float 12.0 in the low 32 bits. The mask stops a negative
     * float's sign bits from spilling into the type bits.
     */
    public final long sp(int value) {
        // A TextUnit packs its type (sp = 1 << 32) over the float's bits.
        return 0x100000000L | ((long) Float.floatToRawIntBits(((float) value) * this.scale) & 0xffffffffL);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WalkerDesignMetrics)) {
            return false;
        }
        WalkerDesignMetrics metrics = (WalkerDesignMetrics) other;
        // Float.compare treats NaN as equal to itself and tells 0.0 apart from -0.0, which keeps
        // equals consistent with hashCode.
        if (Float.compare(this.scale, metrics.scale) != 0) {
            return false;
        }
        if (Float.compare(this.visibleHeight, metrics.visibleHeight) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = Float.hashCode(this.scale);
        return (result * 31) + Float.hashCode(this.visibleHeight);
    }

    @Override
    public final String toString() {
        return "WalkerDesignMetrics(scale=" + this.scale + ", visibleHeight=" + this.visibleHeight + ')';
    }
}
