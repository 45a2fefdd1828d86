/*
 * Coroutine effect that turns a pending image-source choice into a permission request. When the
 * shared state holds Camera, it launches the camera launcher with the camera permission. When the
 * state holds Album, it launches the gallery launcher with the image-read permission from
 * FeedbackScreensKt. The state is then cleared to null, so each choice triggers only one request.
 */
package com.zq.zqbao.feature.feedback;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ImageSourceSelectEffect extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ManagedActivityResultLauncher<String, Boolean> $cameraLauncher;
    public final ManagedActivityResultLauncher<String, Boolean> $galleryLauncher;
    public final MutableState<ImageSource> $sourceState;

    public ImageSourceSelectEffect(ManagedActivityResultLauncher<String, Boolean> managedActivityResultLauncher, ManagedActivityResultLauncher<String, Boolean> managedActivityResultLauncher2, MutableState<ImageSource> mutableState, Continuation continuation) {
        super(2, continuation);
        this.$cameraLauncher = managedActivityResultLauncher;
        this.$galleryLauncher = managedActivityResultLauncher2;
        this.$sourceState = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets a fresh instance that shares the same launchers and state.
        return new ImageSourceSelectEffect(this.$cameraLauncher, this.$galleryLauncher, this.$sourceState, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        ((ImageSourceSelectEffect) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(obj);
        ImageSource imageSourceSource = this.$sourceState.getValue();
        // Null means no choice is pending, so the effect returns without launching anything.
        if (imageSourceSource != null) {
            switch (imageSourceSource) {
                case Camera:
                    this.$cameraLauncher.launch("android.permission.CAMERA");
                    // Clearing right after the launch keeps a recomposition or relaunch from
                    // asking again for the same choice.
                    this.$sourceState.setValue(null);
                    break;
                case Album:
                    this.$galleryLauncher.launch(FeedbackScreensKt.getReadImagePermission());
                    // Album is cleared in the same way after its request.
                    this.$sourceState.setValue(null);
                    break;
                default:
                    // Reached only if ImageSource has a constant that this switch does not handle.
                    throw new NoWhenBranchMatchedException();
            }
        }
        return Unit.INSTANCE;
    }
}
