package com.zq.zqbao.feature.feedback

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

/** Consumes the pending capture URI and adds it when the capture succeeded, up to six images. */
fun imageCaptureCallback(
    images: SnapshotStateList<String>,
    context: Context,
    pendingCaptureUri: MutableState<Uri?>
): (Boolean) -> Unit = { success ->
    val capturedUri = pendingCaptureUri.value
    pendingCaptureUri.value = null
    if (success && capturedUri != null) {
        // The pending URI is already cleared here, even on failure or at the limit, so an old
        // capture is never added later.
        if (images.size >= 6) {
            Toast.makeText(context, "最多上传6张图片", Toast.LENGTH_SHORT).show()
        } else {
            images.add(capturedUri.toString())
        }
    }
}
