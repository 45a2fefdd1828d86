/*
 * Provides three orderings in one Comparator, picked by the $r8$classId fixed at construction:
 * NovelBook items by last-read time, NovelChapter items by chapter number, and
 * FuliChestCountdownItem items by type. Each instance must only be given elements of its matching
 * type, or the casts fail.
 */
package com.app.feature.novel;

import java.util.Comparator;

import com.zq.zqbao.feature.fuli.FuliChestCountdownItem;

import kotlin.comparisons.ComparisonsKt;

public final class ChapterOrderComparator implements Comparator {
    public final int $r8$classId;

    public ChapterOrderComparator(int n) {
        this.$r8$classId = n;
    }

    @Override
    public final int compare(Object object, Object object2) {
        // Any id other than 0 or 1 falls through to the type ordering in the default branch.
        switch (this.$r8$classId) {
            case 0: {
                // Most recently read first; missing values count as empty
                String lastReadAt = ((NovelBook) object2).getLastReadAt();
                String first = lastReadAt == null ? "" : lastReadAt;
                String lastReadAt2 = ((NovelBook) object).getLastReadAt();
                // The operands are swapped, so larger lastReadAt strings sort first, and the order
                // is lexical string order.
                return ComparisonsKt.compareValues(first, lastReadAt2 != null ? lastReadAt2 : "");
            }
            case 1: {
                // Chapters without a positive number sort last
                Integer comparable = ((NovelChapter) object).getChapterNo();
                // getChapterNo is unboxed here and below, so a null chapter number throws instead
                // of sorting.
                int intValue = comparable.intValue();
                Integer other = null;
                if (intValue <= 0) {
                    comparable = null;
                }
                if (comparable == null) {
                    comparable = Integer.MAX_VALUE;
                }
                Integer chapterNo2 = ((NovelChapter) object2).getChapterNo();
                if (chapterNo2.intValue() > 0) {
                    other = chapterNo2;
                }
                // For example, numbers 3 and 0 become 3 and Integer.MAX_VALUE, so chapter 3 sorts
                // before the unnumbered one, and two non-positive numbers tie.
                return ComparisonsKt.compareValues(comparable, other == null ? Integer.valueOf(Integer.MAX_VALUE) : other);
            }
            default:
                return ComparisonsKt.compareValues(((FuliChestCountdownItem) object).type, ((FuliChestCountdownItem) object2).type);
        }
    }
}
