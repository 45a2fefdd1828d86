/*
 * Starts the feed load on the calling thread. It builds a MineFeedLoadCallback for requestId,
 * keeps a live activity as a WeakReference, marks FEED available and invokes FeedLoadLambda
 * wrapped in FeedLoadRetryCallback.
 */
package com.zq.zqbao.feature.caipumine

import android.app.Activity
import app.ads.AdType
import app.ads.FeedLoadLambda
import app.ads.FeedLoadRetryCallback
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

/**
 * 在主线程加载我的页信息流广告的协程体。
 * 有效的 activity 会以弱引用交给广告助手；加载前标记信息流为加载中。
 */
internal class LoadMineFeedAdCoroutine(
    private val codeId: String,
    private val widthDp: Float,
    private val heightDp: Float,
    private val owner: MineViewModel,
    private val activity: Activity?,
    private val requestId: Long,
) {

    suspend fun run() {
        "我的页信息流开始加载: codeId=$codeId, widthDp=$widthDp, heightDp=$heightDp".logMine()

        val callback = MineFeedLoadCallback(requestId, owner, codeId)

        // A finishing or destroyed activity leaves feedActivityRef as it was rather than clearing
        // it.
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            owner.adHelper.feedActivityRef = WeakReference(activity)
        }

        val feedLoad = FeedLoadLambda(owner.adHelper, codeId, widthDp, heightDp, activity)
        owner.adHelper.feedAvailability[AdType.FEED] = true
        // The wrapper gets feedLoad itself, the callback and a fresh counter starting at -2.
        feedLoad(FeedLoadRetryCallback(Ref.IntRef().apply { element = -2 }, callback, owner.adHelper, feedLoad))
    }
}
