/*
 * Orders NovelBook elements with a ChapterOrderComparator first, and falls back to reading
 * progress only when that comparator reports a tie; the progress is looked up by book id through
 * the selector.
 */
package com.app.feature.novel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;

public final class ChainedChapterComparator implements Comparator {
    public final ChapterOrderComparator $secondaryComparator;
    public final Function1 $selector;

    public ChainedChapterComparator(ChapterOrderComparator chapterOrderComparator, Function1 function1) {
        this.$secondaryComparator = chapterOrderComparator;
        this.$selector = function1;
    }

    @Override
    public final int compare(Object object, Object object2) {
        int n = this.$secondaryComparator.compare(object, object2);
        if (n != 0) {
            return n;
        }
        // Ties: further reading progress first
        String id = ((NovelBook) object2).getId();
        Function1 selector = this.$selector;
        // The selector must return a progress for every id, because a null result fails on the
        // field access below.
        NovelReadingProgress progress = (NovelReadingProgress) selector.invoke(id);
        // Progress is flattened to chapterIndex*1000+pageIndex, so chapter 2 page 15 gives 2015
        // and beats chapter 1 page 40, which gives 1040; this holds while pageIndex stays below
        // 1000.
        Integer n2 = progress.chapterIndex * 1000 + progress.pageIndex;
        NovelReadingProgress progress2 = (NovelReadingProgress) selector.invoke(((NovelBook) object).getId());
        return ComparisonsKt.compareValues(n2, progress2.chapterIndex * 1000 + progress2.pageIndex);
    }
}
