/*
 * Immutable key naming a reader page by chapter index, page index and whether it is an ad page. It
 * has value equality, so two keys built from the same three values are equal and hash alike.
 */
package com.app.feature.novel;

public final class ReaderPageAnimationKey {

    public final int chapterIndex;

    public final int pageIndex;

    public final boolean isAdPage;

    public ReaderPageAnimationKey(int chapterIndex, int pageIndex, boolean isAdPage) {
        this.chapterIndex = chapterIndex;
        this.pageIndex = pageIndex;
        this.isAdPage = isAdPage;
    }

    public int hashCode() {
        // The hash is built as (chapter * 31 + page) * 31 + Boolean.hashCode(isAdPage). For
        // example, chapter 2, page 3, not an ad page gives (62 + 3) * 31 + 1237 = 3252.
        return Boolean.hashCode(this.isAdPage) + (Integer.hashCode(this.chapterIndex) * 31 + Integer.hashCode(this.pageIndex)) * 31;
    }

    public String toString() {
        StringBuilder append = new StringBuilder("ReaderPageAnimationKey(chapterIndex=").append(this.chapterIndex).append(", pageIndex=").append(this.pageIndex).append(", isAdPage=");
        return append.append(this.isAdPage).append(")").toString();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReaderPageAnimationKey)) {
            return false;
        }
        ReaderPageAnimationKey readerPageAnimationKey = (ReaderPageAnimationKey) other;
        // All three fields must match; an ad page and a normal page at the same index are
        // different keys.
        return this.chapterIndex == readerPageAnimationKey.chapterIndex && this.pageIndex == readerPageAnimationKey.pageIndex && this.isAdPage == readerPageAnimationKey.isAdPage;
    }
}
