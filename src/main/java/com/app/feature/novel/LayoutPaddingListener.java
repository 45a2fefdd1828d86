/*
 * Layout listener that, after each layout pass of a FrameLayout, calls
 * NovelScreensKt.scaleLayoutChildren with the two int values fixed at construction.
 */
package com.app.feature.novel;

import android.view.View;
import android.widget.FrameLayout;

public final class LayoutPaddingListener implements View.OnLayoutChangeListener {
    public final int horizontalPadding;
    public final int verticalPadding;

    public LayoutPaddingListener(int horizontalPadding, int verticalPadding) {
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Views that are not FrameLayouts are ignored, and the new and old bounds are never
        // consulted.
        FrameLayout frameLayout = view instanceof FrameLayout ? (FrameLayout) view : null;
        if (frameLayout != null) {
            NovelScreensKt.scaleLayoutChildren(frameLayout, horizontalPadding, verticalPadding);
        }
    }
}
