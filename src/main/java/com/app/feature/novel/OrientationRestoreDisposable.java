/*
 * Restores an activity's requested orientation to a saved value when the owning disposable effect
 * ends; with a null activity disposal does nothing.
 */
package com.app.feature.novel;

import android.app.Activity;

import androidx.compose.runtime.DisposableEffectResult;

public final class OrientationRestoreDisposable implements DisposableEffectResult {
    public final Activity $activity;
    public final int $originalOrientation;

    public OrientationRestoreDisposable(Activity activity, int originalOrientation) {
        this.$activity = activity;
        this.$originalOrientation = originalOrientation;
    }

    @Override
    public final void dispose() {
        if (this.$activity != null) {
            this.$activity.setRequestedOrientation(this.$originalOrientation);
        }
    }
}
