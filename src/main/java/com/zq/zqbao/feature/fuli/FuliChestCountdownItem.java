/*
 * Value holder for a countdown entry made of a type code, remaining seconds and a status code,
 * with equality and hashing over all three fields.
 */
package com.zq.zqbao.feature.fuli;

public final class FuliChestCountdownItem {
    public final long remainingSeconds;
    public final int status;
    public final int type;

    public FuliChestCountdownItem(int type, long remainingSeconds, int status) {
        this.type = type;
        this.remainingSeconds = remainingSeconds;
        this.status = status;
    }

    @Override
    public final int hashCode() {
        // Computes (type * 31 + hash(remainingSeconds)) * 31 + status. For type 1, 10 seconds and
        // status 0 this gives (31 + 10) * 31 = 1271.
        return Integer.hashCode(this.status) + (Integer.hashCode(this.type) * 31 + Long.hashCode(this.remainingSeconds)) * 31;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FuliChestCountdownItem)) {
            return false;
        }
        FuliChestCountdownItem fuliChestCountdownItem = (FuliChestCountdownItem) obj;
        // All three fields must match, and none of them can be null.
        return this.type == fuliChestCountdownItem.type && this.remainingSeconds == fuliChestCountdownItem.remainingSeconds && this.status == fuliChestCountdownItem.status;
    }

    @Override
    public final String toString() {
        return "FuliChestCountdownItem(type=" + this.type + ", remainingSeconds=" + this.remainingSeconds + ", status=" + this.status + ")";
    }
}
