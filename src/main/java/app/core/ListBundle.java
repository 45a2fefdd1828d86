/*
 * Holds five lists for the image loader. The last two contain suppliers that are flattened lazily
 * into resolvedPrimary and resolvedSecondary by ListFlattener.
 */
package app.core;

import java.util.List;

import lazyinit.ActionButtonKt;
import stdlib.LazyValue;

public final class ListBundle {
    public final List primaryList;
    public final LazyValue resolvedPrimary;
    public final LazyValue resolvedSecondary;
    public final List secondaryList;
    public final List tertiaryList;

    public ListBundle(List list, List list2, List list3, List list4, List list5) {
        this.primaryList = list;
        this.secondaryList = list2;
        this.tertiaryList = list3;
        this.pendingPrimary = list4;
        this.pendingSecondary = list5;
        // Lazy, so the pending suppliers run on first access rather than at construction.
        this.resolvedPrimary = ActionButtonKt.lazy(new ListFlattener(this, 0));
        this.resolvedSecondary = ActionButtonKt.lazy(new ListFlattener(this, 1));
    }

    /**
     * Not final because ListFlattener swaps it for an empty list after flattening.
     */
    public List pendingPrimary;
    public List pendingSecondary;
}
