/*
 * Click handler that closes a permission dialog and then starts a photo capture if the app already
 * holds the camera permission. With the permission it creates an image Uri, stores it in cameraUri
 * and launches the camera launcher with it. Without the permission it only records Camera as the
 * pending capture source and the pending image source, leaving the request to code that watches
 * those states. Kind 0 and every other kind value run the same steps.
 */
package com.zq.zqbao.feature.feedback;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;

import app.ui.components.CaptureSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Opens the camera when the permission is granted, otherwise records a pending camera permission request.
public final class CameraPermissionAction implements Function0 {
    public final int kind;
    public final MutableState showPermissionDialog;
    public final Context context;
    public final ManagedActivityResultLauncher cameraLauncher;
    /**
     * Receives the new image Uri before the launcher is started, so the Uri is already stored when
     * the camera result comes back.
     */
    public final MutableState cameraUri;
    public final MutableState pendingCaptureSource;
    public final MutableState pendingImageSource;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The dialog is dismissed first, whether or not the camera then opens.
                this.showPermissionDialog.setValue(Boolean.FALSE);
                Context context = this.context;
                if (FeedbackScreensKt.hasPermission(context, "android.permission.CAMERA")) {
                    Uri imageUri = FeedbackScreensKt.createImageUri(context);
                    // createImageUri can return null; then nothing is launched, cameraUri keeps
                    // its previous value and a short toast is shown instead.
                    if (imageUri != null) {
                        this.cameraUri.setValue(imageUri);
                        this.cameraLauncher.launch(imageUri);
                    } else {
                        Toast.makeText(context, "创建相机文件失败", 0).show();
                    }
                } else {
                    // Sets both pending states to Camera; nothing in this handler asks for the
                    // permission itself.
                    this.pendingCaptureSource.setValue(CaptureSource.Camera);
                    this.pendingImageSource.setValue(ImageSource.Camera);
                }
                return Unit.INSTANCE;
            default:
                // Same sequence as kind 0.
                this.showPermissionDialog.setValue(Boolean.FALSE);
                Context context2 = this.context;
                if (FeedbackScreensKt.hasPermission(context2, "android.permission.CAMERA")) {
                    Uri imageUri2 = FeedbackScreensKt.createImageUri(context2);
                    if (imageUri2 != null) {
                        this.cameraUri.setValue(imageUri2);
                        this.cameraLauncher.launch(imageUri2);
                    } else {
                        Toast.makeText(context2, "创建相机文件失败", 0).show();
                    }
                } else {
                    this.pendingCaptureSource.setValue(CaptureSource.Camera);
                    this.pendingImageSource.setValue(ImageSource.Camera);
                }
                return Unit.INSTANCE;
        }
    }

    public CameraPermissionAction(MutableState mutableState, Context context, ManagedActivityResultLauncher managedActivityResultLauncher, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, int i) {
        this.kind = i;
        this.showPermissionDialog = mutableState;
        this.context = context;
        this.cameraLauncher = managedActivityResultLauncher;
        this.cameraUri = mutableState2;
        this.pendingCaptureSource = mutableState3;
        this.pendingImageSource = mutableState4;
    }
}
