/*
 * Value record for one red-bag hit: an id, a pixel position and the coin amount, with equality and
 * hashing over all four fields.
 */
package com.zq.zqbao.feature.fuli;

public final class RedbagHitEffect {
    public final long id;
    public final float xPx;
    public final float yPx;
    public final int coin;

    /**
     * The constructor takes the coordinates first and the id third, unlike the field order.
     */
    public RedbagHitEffect(float xPx, float yPx, long id, int coin) {
        this.id = id;
        this.xPx = xPx;
        this.yPx = yPx;
        this.coin = coin;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.coin) + (((Long.hashCode(this.id) * 31 + Float.hashCode(this.xPx)) * 31) + Float.hashCode(this.yPx)) * 31;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof RedbagHitEffect)) {
            return false;
        }
        RedbagHitEffect other = (RedbagHitEffect) object;
        if (this.id != other.id) {
            return false;
        }
        // Float.compare makes NaN equal to NaN and tells 0.0 from -0.0, matching Float.hashCode so
        // equal effects hash alike.
        if (Float.compare(this.xPx, other.xPx) != 0) {
            return false;
        }
        if (Float.compare(this.yPx, other.yPx) != 0) {
            return false;
        }
        return this.coin == other.coin;
    }

    @Override
    public final String toString() {
        return "RedbagHitEffect(id=" + this.id + ", xPx=" + this.xPx + ", yPx=" + this.yPx + ", coin=" + this.coin + ")";
    }
}
