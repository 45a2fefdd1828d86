/*
 * On show, success does nothing. Failure forwards requestId to owner.emitIfCurrent and logs code
 * and msg.
 */
package com.zq.zqbao.feature.caipumine

import app.ads.AdCallback

/**
 * 展示我的页信息流广告时的回调。
 * onSuccess 留空；onFail 交由 owner 处理失败。
 */
internal class MineFeedShowCallback(
    private val owner: MineViewModel,
    private val requestId: Long
) : AdCallback {

    override fun onSuccess() {
        // 展示成功时无需处理
    }

    override fun onFail(code: Int, msg: String) {
        owner.emitIfCurrent(requestId)
        "我的页信息流展示失败: code=$code, msg=$msg".logMine()
    }
}
