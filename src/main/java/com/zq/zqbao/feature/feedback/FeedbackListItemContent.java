/*
 * Replays FeedbackImagePreviewDialog with the image list, index and dismiss callback captured at
 * construction. The constructor stores the list reference itself, not a copy, so each replay
 * passes that same SnapshotStateList object on to the dialog.
 */
package com.zq.zqbao.feature.feedback;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FeedbackListItemContent implements Function2 {
    public final int kind;
    public final SnapshotStateList images;
    /**
     * Position in images of the picture to preview; it is not checked against the list size here.
     */
    public final int index;
    public final Function0 onDismiss;
    public final int changed;

    public FeedbackListItemContent(SnapshotStateList snapshotStateList, int i, Function0 function0, int i2, int i3) {
        this.kind = i3;
        this.images = snapshotStateList;
        this.index = i;
        this.onDismiss = function0;
        this.changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Both kind values lead to the same dialog call with the same arguments.
        switch (i) {
            case 0:
                SnapshotStateList list = this.images;
                int i2 = this.index;
                Function0 function0 = this.onDismiss;
                FeedbackScreensKt.FeedbackImagePreviewDialog(list, i2, function0, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                SnapshotStateList list2 = this.images;
                int i3 = this.index;
                Function0 function02 = this.onDismiss;
                FeedbackScreensKt.FeedbackImagePreviewDialog(list2, i3, function02, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
