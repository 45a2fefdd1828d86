/*
 * Value type with no fields whose equality, hash and text are constant. Any two instances are
 * equal, and toString reports fixed settings.
 */
package com.app.feature.novel;

public final class NovelDownloadConfig {

    @Override // java.lang.Object
    public final int hashCode() {
        // The hash mirrors a three-field layout. Boolean.hashCode(true) is 1231, so
        // (1231*31+1231)*31 = 1221152; adding Integer.hashCode(20) gives 1221172 for every
        // instance.
        int g = (Boolean.hashCode(true) * 31 + Boolean.hashCode(true)) * 31;
        return Integer.hashCode(20) + g;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NovelDownloadConfig)) {
            return false;
        }
        ((NovelDownloadConfig) obj).getClass();
        // Any NovelDownloadConfig equals any other because there is no state to compare, which
        // agrees with the constant hash.
        return true;
    }

    @Override
    public final String toString() {
        return "NovelDownloadConfig(memberFullDownloadEnabled=true, rewardTwentyChapterDownloadEnabled=true, rewardChapterCount=20)";
    }
}
