/*
 * Captures a graphics layer as a bitmap and saves it to the album only when the
 * version-appropriate media permission is already granted. When it is not granted, the bitmap, an
 * Album capture source and the permission name are written into caller-owned states, and the call
 * returns without saving. The permission request and retry are left to whoever observes those
 * states. launchSavePoster only starts the action in a given scope.
 */
package com.zq.zqbao.feature.agent

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.core.content.ContextCompat
import app.ui.components.CaptureSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.compose.dispatch.ToastUtils

internal class SavePosterToAlbumAction(
    private val layer: GraphicsLayer,
    private val context: Context,
    private val bitmapState: MutableState<Bitmap?>,
    private val mediaTypeState: MutableState<CaptureSource>,
    private val permissionState: MutableState<String>,
) {
    suspend operator fun invoke() {
        // The layer is captured before the permission check, so the denied path can hand over the
        // same bitmap that was captured.
        val bitmap = layer.toImageBitmap().asAndroidBitmap()
        // API 33 and above checks READ_MEDIA_IMAGES, API 29 to 32 checks READ_EXTERNAL_STORAGE,
        // and older versions check WRITE_EXTERNAL_STORAGE.
        val permission = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> Manifest.permission.READ_MEDIA_IMAGES
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> Manifest.permission.READ_EXTERNAL_STORAGE
            else -> Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            bitmapState.value = bitmap
            mediaTypeState.value = CaptureSource.Album
            permissionState.value = permission
            return
        }
        val saved = withContext(Dispatchers.IO) {
            ShareInviteBitmapLambda(context, bitmap, null).invoke(this, null) as Boolean
        }
        ToastUtils.show(context, 0, if (saved) "已保存到相册" else "保存失败")
    }
}

/** Starts a [SavePosterToAlbumAction] in [scope] (ShareAction's save-image branch). */
fun launchSavePoster(
    scope: CoroutineScope,
    layer: GraphicsLayer,
    context: Context,
    bitmapState: MutableState<Bitmap?>,
    mediaTypeState: MutableState<CaptureSource>,
    permissionState: MutableState<String>,
) {
    scope.launch { SavePosterToAlbumAction(layer, context, bitmapState, mediaTypeState, permissionState)() }
}
