/*
 * Records a streak count, done out of total, together with the wall-clock time the record was
 * made. isExpired compares the calendar day of that time with the day of a given instant. Because
 * equals and hashCode include the timestamp, two records with the same counts made a millisecond
 * apart are unequal.
 */
package com.zq.zqbao.feature.fuli;

public final class LocalStreakProgress {
    public final int streakDone;
    public final int streakTotal;
    public final long updatedAt;

    public LocalStreakProgress(int i, int i2) {
        // The timestamp always comes from the clock at construction; no constructor takes one.
        long currentTimeMillis = System.currentTimeMillis();
        this.streakDone = i;
        this.streakTotal = i2;
        this.updatedAt = currentTimeMillis;
    }

    @Override
    public final int hashCode() {
        // The hash mixes done and total with multiplier 31 and then adds the timestamp hash,
        // consistent with equals over the same three fields.
        return Long.hashCode(this.updatedAt) + (Integer.hashCode(this.streakTotal) + Integer.hashCode(this.streakDone) * 31) * 31;
    }

    /**
     * The record only bridges the time until the server reports the same count; it lapses when
     * the calendar day it was made on is over.
     */
    public final boolean isExpired(long now) {
        // Both instants are formatted in the default time zone with a new formatter on each call.
        // For example, an update at 23:59 checked at 00:01 gives different day strings, so the
        // record is expired.
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US);
        return !day.format(new java.util.Date(now)).equals(day.format(new java.util.Date(this.updatedAt)));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LocalStreakProgress(streakDone=");
        sb.append(this.streakDone);
        sb.append(", streakTotal=");
        sb.append(this.streakTotal);
        sb.append(", updatedAt=");
        sb.append(this.updatedAt);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocalStreakProgress)) {
            return false;
        }
        LocalStreakProgress localStreakProgress = (LocalStreakProgress) obj;
        return this.streakDone == localStreakProgress.streakDone && this.streakTotal == localStreakProgress.streakTotal && this.updatedAt == localStreakProgress.updatedAt;
    }
}
