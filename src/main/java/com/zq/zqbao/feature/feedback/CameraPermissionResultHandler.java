/*
 * Handles the boolean result of a camera permission request. It first clears the pending request
 * state. If permission was granted by this result or is already held, it creates an image Uri,
 * stores it in cameraUri and launches the camera launcher with it. If permission is missing or no
 * Uri can be created, it shows a short toast and launches nothing. Both switch branches do the
 * same thing, so the variant value does not change the outcome.
 */
package com.zq.zqbao.feature.feedback;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CameraPermissionResultHandler implements Function1 {
    public final Context context;
    public final int variant;
    public final MutableState pendingRequest;
    public final ManagedActivityResultLauncher cameraLauncher;
    /**
     * Holds the Uri handed to the launcher, and is written just before each launch so it is set
     * whenever a launch happens.
     */
    public final MutableState cameraUri;

    public CameraPermissionResultHandler(Context context, MutableState pendingRequest, ManagedActivityResultLauncher cameraLauncher, MutableState cameraUri, int variant) {
        this.variant = variant;
        this.context = context;
        this.pendingRequest = pendingRequest;
        this.cameraLauncher = cameraLauncher;
        this.cameraUri = cameraUri;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int variant = this.variant;
        // The argument must be a Boolean; a null or any other type throws when cast or unboxed
        // here.
        boolean granted = ((Boolean) obj).booleanValue();
        MutableState uriState = this.cameraUri;
        MutableState requestState = this.pendingRequest;
        ManagedActivityResultLauncher launcher = this.cameraLauncher;
        Context context = this.context;
        switch (variant) {
            case 0: {
                // Cleared first on every path, so a denied request or a failed Uri still leaves no
                // request pending.
                requestState.setValue(null);
                // Also checking hasPermission lets the camera open when this result is false but
                // the permission is already held; with both false the toast is shown.
                if (!granted && !FeedbackScreensKt.hasPermission(context, "android.permission.CAMERA")) {
                    Toast.makeText(context, "请先授权相机权限", 0).show();
                } else {
                    Uri uri = FeedbackScreensKt.createImageUri(context);
                    // createImageUri can return null; in that case no state is written and the
                    // launcher is not called.
                    if (uri == null) {
                        Toast.makeText(context, "创建相机文件失败", 0).show();
                    } else {
                        // Set before launch, so by the time the launcher returns the state already
                        // holds the target Uri.
                        uriState.setValue(uri);
                        launcher.launch(uri);
                    }
                }
                return unit;
            }
            default: {
                requestState.setValue(null);
                if (!granted && !FeedbackScreensKt.hasPermission(context, "android.permission.CAMERA")) {
                    Toast.makeText(context, "请先授权相机权限", 0).show();
                } else {
                    Uri uri = FeedbackScreensKt.createImageUri(context);
                    if (uri == null) {
                        Toast.makeText(context, "创建相机文件失败", 0).show();
                    } else {
                        uriState.setValue(uri);
                        launcher.launch(uri);
                    }
                }
                return unit;
            }
        }
    }
}
