/*
 * A single Comparator class that covers many sort keys, chosen by kind at construction, with
 * source holding whatever the chosen branch needs. Kind 0 ranks books by reading progress through
 * a selector function. Most other kinds first ask source, which is another comparator, and use
 * their own key only on a tie, so nesting instances builds multi-key orderings. The default branch
 * orders buttons within the MaterialButtonToggleGroup held in source. Each instance must only
 * receive elements of the type its kind casts to.
 */
package com.app.feature.novel;

import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.zq.zqbao.data.remote.model.CashWithdrawAmountItem;
import com.zq.zqbao.data.remote.model.CashWithdrawPaymentMethod;
import com.zq.zqbao.data.remote.model.FuliGuideItem;
import com.zq.zqbao.data.remote.model.FuliMoreConfigItem;
import com.zq.zqbao.data.remote.model.PmdMessageItem;
import com.zq.zqbao.data.remote.model.QuestionTypeInfo;
import com.zq.zqbao.data.remote.model.VipConfigItem;
import com.zq.zqbao.feature.fuli.FuliRewardPopupRequest;
import com.zq.zqbao.feature.fuli.TaskPanelGroup;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class ItemComparator implements Comparator {
    /**
     * Selects the branch in compare, and values above 19 or below 0 use the toggle-button branch.
     */
    public final int kind;
    /**
     * Holds a Function1 for kind 0, a MaterialButtonToggleGroup for the default branch, and an
     * earlier comparator for every other kind.
     */
    public final Object source;

    public ItemComparator(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                // Books with further reading progress come first
                String id = ((NovelBook) obj2).getId();
                Function1 selector = (Function1) this.source;
                // The selector must yield a progress for each id, because null would throw on the
                // field access.
                NovelReadingProgress novelReadingProgress = (NovelReadingProgress) selector.invoke(id);
                // Progress is scored as chapterIndex*1000+pageIndex, so chapter 4 page 7 gives
                // 4007. The score of obj2 is compared against that of obj, so higher scores sort
                // first.
                Integer n = novelReadingProgress.chapterIndex * 1000 + novelReadingProgress.pageIndex;
                NovelReadingProgress novelReadingProgress2 = (NovelReadingProgress) selector.invoke(((NovelBook) obj).getId());
                return ComparisonsKt.compareValues(n, novelReadingProgress2.chapterIndex * 1000 + novelReadingProgress2.pageIndex);
            }
            case 1: {
                // source must be a ChapterOrderComparator, and chapters that tie on it are then
                // ordered by title.
                int obj3 = ((ChapterOrderComparator) this.source).compare(obj, obj2);
                return obj3 == 0 ? ComparisonsKt.compareValues(((NovelChapter) obj).getTitle(), ((NovelChapter) obj2).getTitle()) : obj3;
            }
            case 2: {
                int obj3 = ((Comparator) this.source).compare(obj, obj2);
                // Ties on source are broken by ascending withdrawal amount, so 5.0 comes before
                // 20.0.
                return obj3 == 0
                        ? ComparisonsKt.compareValues(Double.valueOf(((CashWithdrawAmountItem) obj).getAmount()),
                        Double.valueOf(((CashWithdrawAmountItem) obj2).getAmount())) : obj3;
            }
            case 3: {
                int obj3 = ((Comparator) this.source).compare(obj, obj2);
                // Ties fall back to ascending payment method type.
                return obj3 == 0
                        ? ComparisonsKt.compareValues(Integer.valueOf(((CashWithdrawPaymentMethod) obj).getType()),
                        Integer.valueOf(((CashWithdrawPaymentMethod) obj2).getType())) : obj3;
            }
            case 4: {
                int obj3 = ((Comparator) this.source).compare(obj, obj2);
                // obj2 is read first in the tie-break, so VipConfigItem entries with a higher rate
                // sort first, for example 1.5 before 1.2.
                return obj3 == 0
                        ? ComparisonsKt.compareValues(Double.valueOf(((VipConfigItem) obj2).getRate()),
                        Double.valueOf(((VipConfigItem) obj).getRate())) : obj3;
            }
            case 5: {
                // Here source must itself be an ItemComparator, and ties are ordered by descending
                // order value because obj2 is read first.
                int obj3 = ((ItemComparator) this.source).compare(obj, obj2);
                return obj3 == 0
                        ? ComparisonsKt.compareValues(Integer.valueOf(((VipConfigItem) obj2).getOrder()),
                        Integer.valueOf(((VipConfigItem) obj).getOrder())) : obj3;
            }
            case 6: {
                int obj3 = ((Comparator) this.source).compare(obj, obj2);
                // Ties go to ascending level, and kinds 7, 15 and 19 repeat this same rule.
                return obj3 == 0
                        ? ComparisonsKt.compareValues(Integer.valueOf(((VipConfigItem) obj).getLevel()),
                        Integer.valueOf(((VipConfigItem) obj2).getLevel())) : obj3;
            }
            case 7: {
                int obj3 = ((Comparator) this.source).compare(obj, obj2);
                // Identical to kind 6, with ascending level on ties.
                return obj3 == 0
                        ? ComparisonsKt.compareValues(Integer.valueOf(((VipConfigItem) obj).getLevel()),
                        Integer.valueOf(((VipConfigItem) obj2).getLevel())) : obj3;
            }
            case 8: {
                int obj3 = ((Comparator) this.source).compare(obj, obj2);
                // Ties go to ascending FuliGuideItem id, the same rule as kind 12.
                return obj3 == 0
                        ? ComparisonsKt.compareValues(Integer.valueOf(((FuliGuideItem) obj).getId()),
                        Integer.valueOf(((FuliGuideItem) obj2).getId())) : obj3;
            }
            case 9: {
                int obj3 = ((Comparator) this.source).compare(obj, obj2);
                // Ties go to ascending sequence, boxed as Long.
                return obj3 == 0
                        ? ComparisonsKt.compareValues(Long.valueOf(((FuliRewardPopupRequest) obj).getSequence()),
                        Long.valueOf(((FuliRewardPopupRequest) obj2).getSequence())) : obj3;
            }
            case 10: {
                int obj3 = ((Comparator) this.source).compare(obj, obj2);
                // Ties here are ranked by the key parsed as an integer rather than compared as
                // text.
                if (obj3 == 0) {
                    // Groups whose key is not numeric sort last
                    Integer parsed = StringsKt.toIntOrNull(((TaskPanelGroup) obj).getKey());
                    // Keys that do not parse become Integer.MAX_VALUE, so keys "2", "10" and "abc"
                    // order as 2, then 10, then "abc", and "abc" ties with a key of "2147483647".
                    Integer n = parsed == null ? Integer.valueOf(Integer.MAX_VALUE) : parsed;
                    Integer comparable = StringsKt.toIntOrNull(((TaskPanelGroup) obj2).getKey());
                    obj3 = ComparisonsKt.compareValues(n, comparable == null ? Integer.valueOf(Integer.MAX_VALUE) : comparable);
                }
                return obj3;
            }
            case 11: {
                // source must be an ItemComparator, and a remaining tie compares keys as text,
                // where "10" sorts before "9".
                int obj3 = ((ItemComparator) this.source).compare(obj, obj2);
                return obj3 == 0 ? ComparisonsKt.compareValues(((TaskPanelGroup) obj).getKey(), ((TaskPanelGroup) obj2).getKey()) : obj3;
            }
            case 12: {
                int obj3 = ((Comparator) this.source).compare(obj, obj2);
                // Same tie rule as kind 8, with ascending guide id.
                return obj3 == 0
                        ? ComparisonsKt.compareValues(Integer.valueOf(((FuliGuideItem) obj).getId()),
                        Integer.valueOf(((FuliGuideItem) obj2).getId())) : obj3;
            }
            case 13: {
                int obj3 = ((Comparator) this.source).compare(obj, obj2);
                // Ties go to ascending PmdMessageItem id.
                return obj3 == 0
                        ? ComparisonsKt.compareValues(Integer.valueOf(((PmdMessageItem) obj).getId()),
                        Integer.valueOf(((PmdMessageItem) obj2).getId())) : obj3;
            }
            case 14: {
                int obj3 = ((Comparator) this.source).compare(obj, obj2);
                // Ties go to ascending FuliMoreConfigItem id.
                return obj3 == 0
                        ? ComparisonsKt.compareValues(Integer.valueOf(((FuliMoreConfigItem) obj).getId()),
                        Integer.valueOf(((FuliMoreConfigItem) obj2).getId())) : obj3;
            }
            case 15: {
                int obj3 = ((Comparator) this.source).compare(obj, obj2);
                return obj3 == 0
                        ? ComparisonsKt.compareValues(Integer.valueOf(((VipConfigItem) obj).getLevel()),
                        Integer.valueOf(((VipConfigItem) obj2).getLevel())) : obj3;
            }
            case 16: {
                int obj3 = ((Comparator) this.source).compare(obj, obj2);
                // Same as kind 4, so ties favour the higher rate.
                return obj3 == 0
                        ? ComparisonsKt.compareValues(Double.valueOf(((VipConfigItem) obj2).getRate()),
                        Double.valueOf(((VipConfigItem) obj).getRate())) : obj3;
            }
            case 17: {
                int obj3 = ((ItemComparator) this.source).compare(obj, obj2);
                // Same as kind 5: source is an ItemComparator and ties favour the higher order
                // value.
                return obj3 == 0
                        ? ComparisonsKt.compareValues(Integer.valueOf(((VipConfigItem) obj2).getOrder()),
                        Integer.valueOf(((VipConfigItem) obj).getOrder())) : obj3;
            }
            case 18: {
                int obj3 = ((Comparator) this.source).compare(obj, obj2);
                // Ties go to ascending QuestionTypeInfo id.
                return obj3 == 0
                        ? ComparisonsKt.compareValues(Integer.valueOf(((QuestionTypeInfo) obj).getId()),
                        Integer.valueOf(((QuestionTypeInfo) obj2).getId())) : obj3;
            }
            case 19: {
                int obj3 = ((Comparator) this.source).compare(obj, obj2);
                // Another copy of the ascending-level tie-break.
                return obj3 == 0
                        ? ComparisonsKt.compareValues(Integer.valueOf(((VipConfigItem) obj).getLevel()),
                        Integer.valueOf(((VipConfigItem) obj2).getLevel())) : obj3;
            }
            default: {
                // Toggle buttons: by state flag, then pressed state, then position in the group
                MaterialButton button = (MaterialButton) obj;
                MaterialButton button2 = (MaterialButton) obj2;
                // Boolean ordering puts false before true, so unchecked buttons come
                // first, then unpressed ones. The child index gives a stable final order.
                int n = Boolean.valueOf(button.isChecked()).compareTo(Boolean.valueOf(button2.isChecked()));
                if (n == 0) {
                    n = Boolean.valueOf(button.isPressed()).compareTo(Boolean.valueOf(button2.isPressed()));
                    if (n == 0) {
                        // indexOfChild gives -1 for a button that is not a child of the group, so
                        // when the earlier keys tie, such a button sorts ahead of every child.
                        ViewGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) this.source;
                        n = Integer.valueOf(materialButtonToggleGroup.indexOfChild(button))
                                .compareTo(Integer.valueOf(materialButtonToggleGroup.indexOfChild(button2)));
                    }
                }
                return n;
            }
        }
    }
}
