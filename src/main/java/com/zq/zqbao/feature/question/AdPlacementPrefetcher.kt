/*
 * Requests the reward-ad configuration through the view model and logs its fields. It then picks a
 * placement id, preferring the first entry in placements and falling back to the scene's id. A
 * non-empty id is stored on the view model. When autoLoadAdv is the string "1", a DelayedAdLoader
 * is launched in viewModelScope. resetLoadingState runs only when the request returns non-null and
 * nothing throws. Any exception is only logged.
 */
package com.zq.zqbao.feature.question

import androidx.lifecycle.viewModelScope
import app.settings.FetchIntSettingOr50
import app.support.AppLog
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext

class AdPlacementPrefetcher(private val viewModel: QuestionViewModel) {
    suspend fun prefetch() {
        try {
            // A null response returns before resetLoadingState, so the loading state is left
            // unchanged.
            val response = viewModel.requestRewardAd() ?: return
            val showInterstitial = response.showInterstitial
            val interstitialInterval = response.interstitialInterval
            val advCpTime = response.advCpTime
            val autoLoadAdv = response.autoLoadAdv
            val closeButtonDelay = response.closeButtonDelay
            val placements = response.placements
            val placementsSize = placements?.size ?: 0
            val sceneId = response.scene?.sceneId
            AppLog.d("【插屏-2】激励视频广告位配置返回: showInterstitial=$showInterstitial, interstitialInterval=$interstitialInterval, advCpTime=$advCpTime, autoLoadAdv=$autoLoadAdv, closeButtonDelay=$closeButtonDelay, placements=${placementsSize}个, sceneId=$sceneId")

            val prefs = viewModel.prefs
            val isShowInterstitial = prefs.isPrivacyAgreed()

            AppLog.d(
                "【插屏-3】prefs写入后读取校验: " +
                    "isShowInterstitial=$isShowInterstitial, " +
                    "interstitialInterval=${runBlocking(EmptyCoroutineContext) { FetchIntSettingOr50(prefs)() }}, " +
                    "advCpTime=${prefs.advCpTime()}",
            )

            // 优先取第一个广告位的 placementId，否则回退到场景配置
            val codeId = response.placements?.firstOrNull()?.placementId ?: response.scene?.placementId
            // isNullOrEmpty covers both a missing id and an empty one. For example, an empty
            // placements list with scene placementId "" stores nothing and loads nothing.
            if (!codeId.isNullOrEmpty()) {
                viewModel.rewardPlacementId = codeId
                AppLog.d("激励视频广告位配置预缓存成功: codeId=$codeId, autoLoadAdv=${response.autoLoadAdv}")
                if (response.autoLoadAdv == "1") {
                    // launch returns at once, so prefetch does not wait through the loader's SDK
                    // polling of up to five seconds.
                    viewModel.viewModelScope.launch {
                        DelayedAdLoader(viewModel, codeId).load()
                    }
                }
            }
            viewModel.resetLoadingState()
        } catch (e: Exception) {
            val msg = e.message
            AppLog.d("【插屏-ERR】激励视频广告位配置预缓存异常: $msg")
        }
    }
}
