/*
 * Each time a child view is added to the group this listens on, it re-runs
 * NovelScreensKt.scaleLayoutChildren on the captured FrameLayout with the captured insert index
 * and size; removals do nothing.
 */
package com.app.feature.novel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class ChildAddedListener implements ViewGroup.OnHierarchyChangeListener {
    public final /* synthetic */ FrameLayout container;
    public final /* synthetic */ int insertIndex;
    public final /* synthetic */ int size;

    public ChildAddedListener(FrameLayout frameLayout, int n, int n2) {
        this.container = frameLayout;
        this.insertIndex = n;
        this.size = n2;
    }

    @Override
    public final void onChildViewAdded(View view, View view2) {
        NovelScreensKt.scaleLayoutChildren(this.container, this.insertIndex, this.size);
    }

    @Override
    public final void onChildViewRemoved(View view, View view2) {
    }
}
