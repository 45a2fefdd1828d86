/*
 * Asks owner.adRequest for the mine-page feed config and discards the answer if
 * owner.refreshVersion has moved past requestId. Null data, fk == 1, a switch other than "1" or a
 * blank placement id each call owner.emitIfCurrent and return. Only when every check passes does
 * it switch to Main and run LoadMineFeedAdCoroutine with the resolved id.
 */
package com.zq.zqbao.feature.caipumine

import android.app.Activity
import app.ads.AdType2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 我的页信息流广告检查的协程体。
 * 1. 从服务端拉取"我的页信息流广告"开关；
 * 2. 校验 requestId 一致性（返回时版本已更新则废弃）；
 * 3. 合法则在 Main 线程执行 LoadMineFeedAdCoroutine。
 */
internal class CheckMineFeedAdCoroutine(
    private val owner: MineViewModel,
    private val requestId: Long,
    private val widthDp: Float,
    private val heightDp: Float,
    private val activity: Activity?,
) {

    suspend fun run() {
        val data = owner.adRequest.requestAd(
            adType = AdType2.FEED,
            sceneId = "caipumine_feed",
            saveConfig = false,
            flowType = 51,
            adPosition = "caipumine_feed",
            width = widthDp.toInt(),
            height = heightDp.toInt()
        )

        // This check comes before all others, so a stale response neither emits nor loads.
        if (requestId != owner.refreshVersion) {
            return
        }

        if (data == null) {
            owner.emitIfCurrent(requestId)
            return
        }

        if (data.fk == 1) {
            owner.emitIfCurrent(requestId)
            "我的页信息流已由审核模式 fk=1 关闭: tokenRole=${data.tokenRole}, effectiveRole=${data.effectiveRole}, fkSource=${data.fkSource ?: ""}".logMine()
            return
        }

        if (data.mineFeedAdOpen != "1") {
            owner.emitIfCurrent(requestId)
            "我的页信息流已由服务端开关关闭: mineFeedAdOpen=${data.mineFeedAdOpen}".logMine()
            return
        }

        // The first placement's id wins. scene.placementId is used only when that id is null or
        // placements is null or empty. A blank first id is not replaced, so it ends at the next
        // check.
        val codeId = data.placements?.firstOrNull()?.placementId ?: data.scene?.placementId
        if (codeId.isNullOrBlank()) {
            owner.emitIfCurrent(requestId); return
        }

        // This suspends until LoadMineFeedAdCoroutine.run returns on Main.
        withContext(Dispatchers.Main) {
            LoadMineFeedAdCoroutine(
                codeId = codeId,
                widthDp = widthDp,
                heightDp = heightDp,
                owner = owner,
                activity = activity,
                requestId = requestId
            ).run()
        }
    }
}
