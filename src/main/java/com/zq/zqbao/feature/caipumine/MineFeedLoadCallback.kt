/*
 * Reports one load's outcome for requestId back to MineViewModel.
 */
package com.zq.zqbao.feature.caipumine

import app.ads.AdCallback

/**
 * 我的页信息流的加载回调。
 * onSuccess：请求仍有效时通知容器可展示；onFail：交由 owner 处理失败。
 */
internal class MineFeedLoadCallback(
    private val requestId: Long,
    private val owner: MineViewModel,
    private val codeId: String
) : AdCallback {

    override fun onSuccess() {
        // Stale successes are dropped. A current one sets feedAdState to MineFeedAdUiState(false,
        // true, requestId).
        if (requestId != owner.refreshVersion) return
        owner.feedAdState.value = MineFeedAdUiState(false, true, requestId)
        "我的页信息流加载成功，等待容器展示: codeId=$codeId".logMine()
    }

    override fun onFail(code: Int, msg: String) {
        // Failure skips the local version check and passes requestId to emitIfCurrent.
        owner.emitIfCurrent(requestId)
        "我的页信息流加载失败: code=$code, msg=$msg".logMine()
    }
}
