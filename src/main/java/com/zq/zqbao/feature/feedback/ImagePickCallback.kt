/*
 * Returns a picker callback that ignores a null result, otherwise appends the URI string to the
 * shared list, and shows a toast instead once six images are held.
 */
package com.zq.zqbao.feature.feedback

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.snapshots.SnapshotStateList

/** Adds a picked image unless six images are already selected. */
fun imagePickCallback(
    images: SnapshotStateList<String>,
    context: Context
): (Uri?) -> Unit = { uri ->
    if (uri != null) {
        if (images.size >= 6) {
            Toast.makeText(context, "最多上传6张图片", Toast.LENGTH_SHORT).show()
        } else {
            images.add(uri.toString())
        }
    }
}
