/*
 * Handles the result of an image read permission request. It clears the pending request, then
 * opens the gallery launcher with an image MIME filter if the permission was granted now or is
 * already held. Otherwise it shows a short toast. The permission name is looked up through
 * FeedbackScreensKt.getReadImagePermission on each call rather than held as a constant. Both
 * switch branches behave the same.
 */
package com.zq.zqbao.feature.feedback;

import android.content.Context;
import android.widget.Toast;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GalleryPermissionResultHandler implements Function1 {
    public final Context context;
    public final int variant;
    /**
     * Cleared on every result, so each request is handled at most once by this handler.
     */
    public final MutableState pendingRequest;
    public final ManagedActivityResultLauncher galleryLauncher;

    public GalleryPermissionResultHandler(Context context, MutableState pendingRequest, ManagedActivityResultLauncher galleryLauncher, int variant) {
        this.variant = variant;
        this.context = context;
        this.pendingRequest = pendingRequest;
        this.galleryLauncher = galleryLauncher;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int variant = this.variant;
        // A null or non-Boolean argument throws here, before any state changes.
        boolean granted = ((Boolean) obj).booleanValue();
        MutableState requestState = this.pendingRequest;
        ManagedActivityResultLauncher launcher = this.galleryLauncher;
        Context context = this.context;
        switch (variant) {
            case 0: {
                // Cleared before the permission check, so the state is null whether or not the
                // picker opens.
                requestState.setValue(null);
                String readImagePermission = FeedbackScreensKt.getReadImagePermission();
                // If granted is true, the check short-circuits and hasPermission is only queried
                // when the result is false.
                if (granted || FeedbackScreensKt.hasPermission(context, readImagePermission)) {
                    launcher.launch("image/*");
                } else {
                    Toast.makeText(context, "请先授权相册权限", 0).show();
                }
                return unit;
            }
            default: {
                requestState.setValue(null);
                String readImagePermission = FeedbackScreensKt.getReadImagePermission();
                if (granted || FeedbackScreensKt.hasPermission(context, readImagePermission)) {
                    launcher.launch("image/*");
                } else {
                    Toast.makeText(context, "请先授权相册权限", 0).show();
                }
                return unit;
            }
        }
    }
}
