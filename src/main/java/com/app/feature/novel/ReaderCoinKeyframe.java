/*
 * Immutable value type holding eight floats that describe one keyframe: a frame range, start and
 * end positions, a scale percentage and a rotation. Equality and hashing cover all eight fields in
 * declaration order, so two keyframes are equal only when every field matches under Float.compare.
 */
package com.app.feature.novel;

public final class ReaderCoinKeyframe {
    public final float startFrame;
    public final float endFrame;
    public final float startX;

    public final float startY;
    public final float endX;
    public final float endY;
    public final float scalePercent;
    public final float rotation;

    public ReaderCoinKeyframe(float startFrame, float endFrame, float startX, float startY, float endX, float endY, float scalePercent, float rotation) {
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.scalePercent = scalePercent;
        this.rotation = rotation;
    }

    /**
     * Each field is folded in as result * 31 + hash, so swapping two fields with different values
     * usually changes the hash.
     */
    public int hashCode() {
        int result = Float.hashCode(this.startFrame);
        result = result * 31 + Float.hashCode(this.endFrame);
        result = result * 31 + Float.hashCode(this.startX);
        result = result * 31 + Float.hashCode(this.startY);
        result = result * 31 + Float.hashCode(this.endX);
        result = result * 31 + Float.hashCode(this.endY);
        result = result * 31 + Float.hashCode(this.scalePercent);
        return result * 31 + Float.hashCode(this.rotation);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReaderCoinKeyframe)) {
            return false;
        }
        ReaderCoinKeyframe readerCoinKeyframe = (ReaderCoinKeyframe) other;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which keeps
        // equals consistent with hashCode.
        return Float.compare(this.startFrame, readerCoinKeyframe.startFrame) == 0 && Float.compare(this.endFrame, readerCoinKeyframe.endFrame) == 0 && Float.compare(this.startX, readerCoinKeyframe.startX) == 0 && Float.compare(this.startY, readerCoinKeyframe.startY) == 0 && Float.compare(this.endX, readerCoinKeyframe.endX) == 0 && Float.compare(this.endY, readerCoinKeyframe.endY) == 0 && Float.compare(this.scalePercent, readerCoinKeyframe.scalePercent) == 0 && Float.compare(this.rotation, readerCoinKeyframe.rotation) == 0;
    }

    public String toString() {
        // The printed label does not match the class name, so searches in logs must use the label
        // shown here.
        return "ReaderHaimaCoinKeyframe(startFrame=" + this.startFrame + ", endFrame=" + this.endFrame + ", startX=" + this.startX + ", startY=" + this.startY + ", endX=" + this.endX + ", endY=" + this.endY + ", scalePercent=" + this.scalePercent + ", rotation=" + this.rotation + ")";
    }
}
