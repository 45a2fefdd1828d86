/*
 * Saves a bitmap by running ShareInviteBitmapTask on the IO dispatcher, then shows a success or
 * failure toast depending on its Boolean result.
 */
package com.zq.zqbao.feature.agent

import android.content.Context
import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.compose.dispatch.ToastUtils

internal class SaveBitmapToAlbumAction(
    private val context: Context,
    private val bitmap: Bitmap,
) {
    suspend operator fun invoke() {
        val saved = withContext(Dispatchers.IO) {
            ShareInviteBitmapTask(context, bitmap, null).invoke(this, null) as Boolean
        }
        ToastUtils.show(context, 0, if (saved) "已保存到相册" else "保存失败")
    }
}
