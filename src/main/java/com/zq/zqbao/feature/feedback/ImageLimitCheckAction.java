/*
 * Checks the image limit before adding an image. With fewer than 6 entries in the shared list it
 * sets pickerVisible to true; otherwise it shows a short toast and leaves the picker state as it
 * is. Both variants behave the same.
 */
package com.zq.zqbao.feature.feedback;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ImageLimitCheckAction implements Function0 {
    /**
     * Only its size is read here; this action never adds to or removes from the list.
     */
    public final SnapshotStateList images;
    public final MutableState pickerVisible;
    public final Context context;
    public final int variant;

    public ImageLimitCheckAction(SnapshotStateList images, Context context, MutableState pickerVisible, int variant) {
        this.variant = variant;
        this.images = images;
        this.context = context;
        this.pickerVisible = pickerVisible;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        SnapshotStateList snapshotStateList = this.images;
        Context context = this.context;
        MutableState mutableState = this.pickerVisible;
        switch (this.variant) {
            case 0:
                // The bound is inclusive of 6: a list of 5 opens the picker, while a list of 6 or
                // more shows the toast.
                if (snapshotStateList.size() >= 6) {
                    Toast.makeText(context, "最多上传6张图片", 0).show();
                } else {
                    // This only ever sets true; hiding the picker again is left to other code.
                    mutableState.setValue(Boolean.TRUE);
                }
                return unit;
            default:
                if (snapshotStateList.size() >= 6) {
                    Toast.makeText(context, "最多上传6张图片", 0).show();
                } else {
                    mutableState.setValue(Boolean.TRUE);
                }
                return unit;
        }
    }
}
