/*
 * Immutable value holding a chapter index and a page index. Equality, hashing and the string form
 * are all based on both numbers, so equal positions compare equal and work as map or set keys.
 */
package com.app.feature.novel;

/** Reading progress: chapter index + page index */
public final class NovelReadingProgress {
    public final int chapterIndex;
    public final int pageIndex;

    public NovelReadingProgress(int chapterIndex, int pageIndex) {
        this.chapterIndex = chapterIndex;
        this.pageIndex = pageIndex;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NovelReadingProgress)) return false;
        NovelReadingProgress that = (NovelReadingProgress) other;
        return this.chapterIndex == that.chapterIndex && this.pageIndex == that.pageIndex;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(chapterIndex);
        // Integer.hashCode returns the value itself, so chapter 2, page 5 hashes to 31 * 2 + 5 =
        // 67.
        result = 31 * result + Integer.hashCode(pageIndex);
        return result;
    }

    @Override
    public final String toString() {
        return "NovelReadingProgress(chapterIndex=" + chapterIndex + 
                ", pageIndex=" + pageIndex + ")";
    }
}
