/*
 * Shares an agent invitation card to WeChat as a webpage link, using a bitmap snapshot of a
 * Compose graphics layer as the thumbnail. A launcher is provided for callers that cannot suspend.
 */
package com.zq.zqbao.feature.agent

import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer
import com.zq.zqbao.data.remote.model.AgentShareInfo
import app.wechat.WechatManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun GraphicsLayer.shareCardToWeChat(
    shareSender: WechatManager,
    shareInfo: AgentShareInfo,
    fallbackUrl: String
) {
    // Taking the layer snapshot suspends, which is why the share itself is a suspend function.
    val bitmap = toImageBitmap().asAndroidBitmap()
    // Blank shareInfo text falls back to fixed Chinese defaults, and fallbackUrl is the link
    // shared in every case.
    val title = shareInfo.title.ifBlank { "邀请好友赚收益" }
    val subtitle = shareInfo.subtitle.ifBlank { "赚多得多 上不封顶" }

    shareSender.shareWebpage(
        title = title,
        description = subtitle,
        webpageUrl = fallbackUrl,
        thumb = bitmap,
        scene = 0
    )
}

/** Starts [shareCardToWeChat] in [scope] (ShareAction's WeChat-friend branch). */
fun launchWechatShare(scope: CoroutineScope, layer: GraphicsLayer, shareSender: WechatManager, shareInfo: AgentShareInfo, url: String) {
    scope.launch { layer.shareCardToWeChat(shareSender, shareInfo, url) }
}
