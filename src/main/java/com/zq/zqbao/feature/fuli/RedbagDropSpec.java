/*
 * An immutable value holder for nine parameters of one falling sprite. equals, hashCode and
 * toString each cover every field in declaration order, so two specs built from the same arguments
 * are equal, hash the same and print the same.
 */
package com.zq.zqbao.feature.fuli;

public final class RedbagDropSpec {
    public final float lane;
    public final float offset;
    public final float speed;
    public final float swing;
    public final float sizeDp;
    public final float alpha;
    public final float rotation;
    public final float phase;
    public final int spriteType;
    public RedbagDropSpec(float lane, float offset, float speed, float swing, float sizeDp, float alpha, float rotation, float phase, int spriteType) {
        this.lane = lane; this.offset = offset; this.speed = speed; this.swing = swing;
        this.sizeDp = sizeDp; this.alpha = alpha; this.rotation = rotation; this.phase = phase; this.spriteType = spriteType;
    }

    /**
     * Each field is folded in as (h + next) * 31, with Float.hashCode on the floats and spriteType
     * added last without a multiply. Int arithmetic wraps on overflow. For example, all floats at
     * 0f and spriteType 2 give 2, since Float.hashCode(0f) is 0.
     */
    @Override
    public final int hashCode() {
        int hash = Float.hashCode(lane) * 31;
        int withOffset = (hash + Float.hashCode(offset)) * 31;
        int withSpeed = (withOffset + Float.hashCode(speed)) * 31;
        int withSwing = (withSpeed + Float.hashCode(swing)) * 31;
        int withSize = (withSwing + Float.hashCode(sizeDp)) * 31;
        int withAlpha = (withSize + Float.hashCode(alpha)) * 31;
        int withRotation = (withAlpha + Float.hashCode(rotation)) * 31;
        int withPhase = (withRotation + Float.hashCode(phase)) * 31;
        return Integer.hashCode(spriteType) + withPhase;
    }

    @Override
    public final String toString() {
        // For example, all floats at 1f and spriteType 0 print as RedbagDropSpec(lane=1.0,
        // offset=1.0, ..., phase=1.0, spriteType=0).
        StringBuilder builder = new StringBuilder("RedbagDropSpec(lane=").append(lane).append(", offset=").append(offset)
                .append(", speed=").append(speed).append(", swing=").append(swing).append(", sizeDp=").append(sizeDp)
                .append(", alpha=").append(alpha).append(", rotation=").append(rotation).append(", phase=").append(phase)
                .append(", spriteType=");
        return builder.append(spriteType).append(")").toString();
    }

    @Override
    public final boolean equals(Object o) {
        // The identity shortcut also returns true for a spec compared with itself when a float is
        // NaN.
        if (this == o) {
            return true;
        }
        // The instanceof test rejects null and every other type before any cast.
        if (!(o instanceof RedbagDropSpec)) {
            return false;
        }
        RedbagDropSpec other = (RedbagDropSpec) o;
        float otherLane = other.lane;
        // Float.compare, unlike ==, treats NaN as equal to NaN and 0.0f as different from -0.0f.
        // That matches Float.hashCode, so equals and hashCode agree.
        if (Float.compare(this.lane, otherLane) != 0) {
            return false;
        }
        if (Float.compare(offset, other.offset) != 0) {
            return false;
        }
        if (Float.compare(speed, other.speed) != 0) {
            return false;
        }
        if (Float.compare(swing, other.swing) != 0) {
            return false;
        }
        if (Float.compare(sizeDp, other.sizeDp) != 0) {
            return false;
        }
        if (Float.compare(alpha, other.alpha) != 0) {
            return false;
        }
        if (Float.compare(rotation, other.rotation) != 0) {
            return false;
        }
        if (Float.compare(phase, other.phase) != 0) {
            return false;
        }
        return spriteType == other.spriteType;
    }
}
