/*
 * An immutable value describing one coin particle in a reward animation. It holds start and end
 * positions given as x and y ratios, a rotation, a scale and a delay expressed as progress.
 * equals, hashCode and toString all cover the same seven fields in constructor order, so two specs
 * built with the same arguments compare equal and hash alike.
 */
package com.zq.zqbao.feature.question;


public final class CoinRewardParticleSpec {
    public final float delayProgress;
    public final float endXRatio;
    public final float endYRatio;
    public final float rotationZ;
    public final float scale;
    public final float startXRatio;
    public final float startYRatio;

    public CoinRewardParticleSpec(float startXRatio, float startYRatio, float endXRatio, float endYRatio, float rotationZ, float scale, float delayProgress) {
        this.startXRatio = startXRatio;
        this.startYRatio = startYRatio;
        this.endXRatio = endXRatio;
        this.endYRatio = endYRatio;
        this.rotationZ = rotationZ;
        this.scale = scale;
        this.delayProgress = delayProgress;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CoinRewardParticleSpec)) {
            return false;
        }
        CoinRewardParticleSpec coinRewardParticleSpec = (CoinRewardParticleSpec) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f. This matches
        // Float.hashCode, so equal specs always share a hash.
        return Float.compare(this.startXRatio, coinRewardParticleSpec.startXRatio) == 0 && Float.compare(this.startYRatio, coinRewardParticleSpec.startYRatio) == 0 && Float.compare(this.endXRatio, coinRewardParticleSpec.endXRatio) == 0 && Float.compare(this.endYRatio, coinRewardParticleSpec.endYRatio) == 0 && Float.compare(this.rotationZ, coinRewardParticleSpec.rotationZ) == 0 && Float.compare(this.scale, coinRewardParticleSpec.scale) == 0 && Float.compare(this.delayProgress, coinRewardParticleSpec.delayProgress) == 0;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier chain in field order, adding delayProgress last without a
        // final multiply. Because Float.hashCode(0.0f) is 0, a spec with all seven fields at 0.0f
        // hashes to 0.
        int result = Float.hashCode(this.startXRatio) * 31;
        result = (result + Float.hashCode(this.startYRatio)) * 31;
        result = (result + Float.hashCode(this.endXRatio)) * 31;
        result = (result + Float.hashCode(this.endYRatio)) * 31;
        result = (result + Float.hashCode(this.rotationZ)) * 31;
        result = (result + Float.hashCode(this.scale)) * 31;
        return Float.hashCode(this.delayProgress) + result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CoinRewardParticleSpec(startXRatio=");
        sb.append(this.startXRatio);
        sb.append(", startYRatio=");
        sb.append(this.startYRatio);
        sb.append(", endXRatio=");
        sb.append(this.endXRatio);
        sb.append(", endYRatio=");
        sb.append(this.endYRatio);
        sb.append(", rotationZ=");
        sb.append(this.rotationZ);
        sb.append(", scale=");
        sb.append(this.scale);
        sb.append(", delayProgress=");
        sb.append(this.delayProgress);
        sb.append(")");
        return sb.toString();
    }
}
