/*
 * Immutable event carrying a card index plus the wall-clock millisecond at which it was built,
 * compared by both values.
 */
package com.zq.zqbao.feature.fuli;

public final class FlipCardPendingClearEvent {
    public final int index;
    public final long timestamp;

    public FlipCardPendingClearEvent(final int index) {
        // The timestamp is read from the clock at construction, so two events for the same index
        // made in different milliseconds are unequal, while two made in the same millisecond
        // compare equal.
        long currentTimeMillis = System.currentTimeMillis();
        this.index = index;
        this.timestamp = currentTimeMillis;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof FlipCardPendingClearEvent)) {
            return false;
        }
        FlipCardPendingClearEvent other = (FlipCardPendingClearEvent) object;
        if (this.index != other.index) {
            return false;
        }
        return this.timestamp == other.timestamp;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.timestamp) + Integer.hashCode(this.index) * 31;
    }

    @Override
    public final String toString() {
        return "FuliFlipCardPendingClearEvent(index=" + this.index + ", timestamp=" + this.timestamp + ")";
    }
}
