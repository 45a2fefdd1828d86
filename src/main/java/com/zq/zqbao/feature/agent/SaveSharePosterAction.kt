/*
 * Captures a graphics layer as a bitmap and passes it to WechatManager.shareWebpage together with
 * the share title and url. launchTimelineShare starts this action in a given scope.
 */
package com.zq.zqbao.feature.agent

import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer
import com.zq.zqbao.data.remote.model.AgentShareInfo
import app.wechat.WechatManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SaveSharePosterAction(
    private val layer: GraphicsLayer,
    private val sharer: WechatManager,
    private val info: AgentShareInfo,
    private val url: String,
) {
    suspend operator fun invoke() {
        val bitmap = layer.toImageBitmap().asAndroidBitmap()
        // A blank or empty info title falls back to a fixed default title, and the description is
        // always sent as an empty string.
        sharer.shareWebpage(
            info.title.takeIf { !it.isBlank() } ?: "邀请好友赚收益",
            "",
            url,
            bitmap,
            1,
        )
    }
}

/** Starts a [SaveSharePosterAction] in [scope] (ShareAction's moments branch). */
fun launchTimelineShare(scope: CoroutineScope, layer: GraphicsLayer, sharer: WechatManager, info: AgentShareInfo, url: String) {
    scope.launch { SaveSharePosterAction(layer, sharer, info, url)() }
}
