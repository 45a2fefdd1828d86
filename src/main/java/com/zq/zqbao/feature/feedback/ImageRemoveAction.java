package com.zq.zqbao.feature.feedback;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Removes entries from the shared image list. The argument type depends on the variant.
 */
public final class ImageRemoveAction implements Function1 {
    public final int variant;
    public final SnapshotStateList images;

    public ImageRemoveAction(SnapshotStateList images, int variant) {
        this.variant = variant;
        this.images = images;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0: {
                // Variants 0 and 1 take an Integer index. A negative index, or one at or past
                // size(), is ignored instead of throwing.
                int index = ((Integer) obj).intValue();
                if (index >= 0) {
                    SnapshotStateList snapshotStateList = this.images;
                    if (index < snapshotStateList.size()) {
                        snapshotStateList.remove(index);
                    }
                }
                return unit;
            }
            case 1: {
                int index = ((Integer) obj).intValue();
                if (index >= 0) {
                    SnapshotStateList snapshotStateList = this.images;
                    if (index < snapshotStateList.size()) {
                        snapshotStateList.remove(index);
                    }
                }
                return unit;
            }
            default:
                // Other variants take a Long id and filter the list in place with an IdPredicate
                // built from it; that predicate and the red-bag sprite it reads exist nowhere in the code.
                throw new UnsupportedOperationException("ImageRemoveAction " + this.variant + ": IdPredicate");
        }
    }
}
