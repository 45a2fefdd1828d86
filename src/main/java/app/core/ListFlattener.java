/*
 * Flattens one of a ListBundle's pending supplier lists into a new list. Kind 0 uses
 * pendingPrimary and any other kind uses pendingSecondary. Each element must be a Function0
 * returning an Iterable; their items are appended in list order.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import collect.EmptyLists;
import collect.ListAppender;
import kotlin.jvm.functions.Function0;

public final class ListFlattener implements Function0 {
    public final int kind;
    public final ListBundle bundle;

    public ListFlattener(ListBundle listBundle, int i) {
        this.kind = i;
        this.bundle = listBundle;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        ListBundle listBundle = this.bundle;
        switch (i) {
            case 0:
                List list = listBundle.pendingPrimary;
                ArrayList arrayList = new ArrayList();
                int size = list.size();
                for (int i2 = 0; i2 < size; i2++) {
                    // For example, suppliers returning [a, b] and [c] give [a, b, c].
                    ListAppender.appendAll((Iterable) ((Function0) list.get(i2)).invoke(), (List) arrayList);
                }
                // After this the bundle's pending list is EMPTY, so a second invoke would return
                // an empty list.
                listBundle.pendingPrimary = EmptyLists.EMPTY;
                return arrayList;
            default:
                List list2 = listBundle.pendingSecondary;
                ArrayList arrayList2 = new ArrayList();
                int size2 = list2.size();
                for (int i3 = 0; i3 < size2; i3++) {
                    ListAppender.appendAll((Iterable) ((Function0) list2.get(i3)).invoke(), (List) arrayList2);
                }
                listBundle.pendingSecondary = EmptyLists.EMPTY;
                return arrayList2;
        }
    }
}
