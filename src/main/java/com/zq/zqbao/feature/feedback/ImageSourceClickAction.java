/*
 * Handles the album choice in the image-source dialog. It closes the dialog, then opens the system
 * image picker at once if read permission is already granted. Otherwise it records Album in both
 * source states, and ImageSourceSelectEffect reacts to that by launching a permission request.
 */
package com.zq.zqbao.feature.feedback;

import android.content.Context;
import android.net.Uri;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;

import app.ui.components.CaptureSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ImageSourceClickAction implements Function0<Unit> {
    public final int variant;
    public final MutableState<Boolean> $dialogVisible;
    public final Context $context;
    public final ManagedActivityResultLauncher<String, Uri> $launcher;
    public final MutableState<CaptureSource> $sourceState;
    public final MutableState<ImageSource> $sourceSelection;

    public ImageSourceClickAction(MutableState<Boolean> mutableState, Context context, ManagedActivityResultLauncher<String, Uri> managedActivityResultLauncher, MutableState<CaptureSource> mutableState2, MutableState<ImageSource> mutableState3, int i) {
        this.variant = i;
        this.$dialogVisible = mutableState;
        this.$context = context;
        this.$launcher = managedActivityResultLauncher;
        this.$sourceState = mutableState2;
        this.$sourceSelection = mutableState3;
    }

    @Override
    public final Unit invoke() {
        // Both variants behave the same
        switch (this.variant) {
            case 0: {
                // The dialog is hidden first in both outcomes, so it never stays open after a
                // choice.
                this.$dialogVisible.setValue(Boolean.FALSE);
                String readImagePermission = FeedbackScreensKt.getReadImagePermission();
                if (FeedbackScreensKt.hasPermission(this.$context, readImagePermission)) {
                    this.$launcher.launch("image/*");
                } else {
                    // Both states are set: the capture source, and the selection that the select
                    // effect turns into a permission launch.
                    this.$sourceState.setValue(CaptureSource.Album);
                    this.$sourceSelection.setValue(ImageSource.Album);
                }
                return Unit.INSTANCE;
            }
            default: {
                this.$dialogVisible.setValue(Boolean.FALSE);
                String readImagePermission = FeedbackScreensKt.getReadImagePermission();
                if (FeedbackScreensKt.hasPermission(this.$context, readImagePermission)) {
                    // Same check and launch as the first branch.
                    this.$launcher.launch("image/*");
                } else {
                    this.$sourceState.setValue(CaptureSource.Album);
                    this.$sourceSelection.setValue(ImageSource.Album);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
