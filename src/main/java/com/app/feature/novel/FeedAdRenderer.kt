/*
 * Binds the feed ad already loaded in advHelper into reader-page containers and turns its material
 * into SelfRenderFeedAdData for the caller's own layout. A ChapterRenderAdCallback wraps onReady
 * and onFail. The interaction and video listeners both report through that callback under one
 * shared session ID. Control runs in this order: check the token and visibility, report events,
 * move the ad view into mediaContainer, pick an image, fill text defaults, hand the data to
 * onReady, then register click views.
 */
package com.app.feature.novel

import adlog.AdLogContext
import app.ads.AdEventType
import app.ads.AdType
import app.ads.FeedInteractionListener
import app.ads.SelfRenderFeedAdData
import app.ads.VideoAdEventListener
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTImage
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 信息流广告自渲染绑定：把已加载的 FeedAd 渲染到阅读页指定的容器中。
 *
 * 仅当请求时的 showToken 与当前状态一致且广告可见时才进行绑定。
 */
class FeedAdRenderer(
    private val viewModel: NovelViewModel,
    private val uiState: NovelReaderFeedAdUiState
) : (FrameLayout, FrameLayout, List<View>, View?, (SelfRenderFeedAdData) -> Unit, () -> Unit) -> Unit {
    override fun invoke(
        rootContainer: FrameLayout,
        mediaContainer: FrameLayout,
        clickViews: List<View>,
        creativeView: View?,
        onReady: (SelfRenderFeedAdData) -> Unit,
        onFail: () -> Unit
    ) {
        val vm = viewModel
        val state = uiState

        val showToken = state.showToken
        val latest = vm.readerFeedAdState.value
        // If the token from uiState no longer matches the latest state, or the ad is hidden,
        // nothing happens and neither onReady nor onFail is called.
        if (showToken == latest.showToken && latest.visible) {
            val manager = vm.advHelper
            val callback = ChapterRenderAdCallback(onReady, vm, latest, showToken, onFail)
            val feedAd = manager.feedAd
            // A missing ad is reported through the callback with code -1 before any event is sent.
            if (feedAd == null) {
                callback.onFail(-1, "普通信息流广告未加载")
                return
            }
            val bindContext = AdLogContext("FEED 自渲染")
            val failMessage = "自渲染信息流绑定失败"
            val ad: TTFeedAd = feedAd
            val adType = AdType.FEED
            val sid = manager.generateSessionId(adType)
            // SHOW_START and RENDER_SUCCESS share one session ID and are both reported before the
            // view is attached or onReady runs.
            manager.reportAdEvent(adType, AdEventType.SHOW_START, sid)
            manager.reportAdEvent(adType, AdEventType.RENDER_SUCCESS, sid)
            val clickFired = AtomicBoolean(false)
            val interactionListener = FeedInteractionListener(bindContext, sid, clickFired, manager, adType, ad, callback)
            ad.setVideoAdListener(VideoAdEventListener(bindContext, sid, manager, adType, callback))
            val adView = ad.adView
            // The container is cleared even when the ad has no view, so a previous ad's view never
            // stays behind.
            mediaContainer.removeAllViews()
            if (adView != null) {
                // A View can have only one parent, so it is detached from any earlier container
                // first; otherwise addView would throw IllegalStateException.
                val oldParent = adView.parent as? ViewGroup
                oldParent?.removeView(adView)
                mediaContainer.addView(adView, ViewGroup.LayoutParams(-1, -1))
            }
            // The first valid imageList entry is used, then a valid video cover. If neither
            // exists, the image is null and its width and height become 0.
            val imageList = ad.imageList
            var image: TTImage? = null
            if (imageList != null) {
                image = imageList.firstOrNull {
                    it.isValid
                }
            }
            if (image == null) {
                val coverImage = ad.videoCoverImage
                image = if (coverImage != null && coverImage.isValid) coverImage else null
            }
            // Null or blank texts fall back to fixed defaults, so every text handed to onReady is
            // non-blank.
            val normalizedTitle = ad.title?.takeUnless { it.isBlank() } ?: "助力高质量深度阅读"
            val normalizedDescription = ad.description?.takeUnless { it.isBlank() } ?: "查看详情，发现更多精彩内容"
            val finalButtonText = ad.buttonText?.takeUnless { it.isBlank() } ?: "查看详情"
            val sourceText = ad.source?.takeUnless { it.isBlank() } ?: "广告"
            // Any exception while reading the logo is swallowed, and the logo becomes null.
            val logoBitmap = runCatching {
                ad.adLogo
            }.getOrNull()
            val imageWidth = image?.width ?: 0
            val imageHeight = image?.height ?: 0
            val imageMode = ad.imageMode
            val interactionType = ad.interactionType
            val selfRender = SelfRenderFeedAdData(
                title = normalizedTitle,
                description = normalizedDescription,
                buttonText = finalButtonText,
                source = sourceText,
                adLogo = logoBitmap,
                imageWidth = imageWidth,
                imageHeight = imageHeight,
                imageMode = imageMode,
                interactionType = interactionType
            )
            // onReady runs before registration, so a registration failure reaches onFail after the
            // caller already has the data.
            onReady.invoke(selfRender)
            vm.trackEvent(
                "章节自渲染信息流广告素材就绪",
                "小说广告",
                extra = mapOf(
                    "sceneId" to latest.sceneId,
                    "imageMode" to imageMode
                )
            )
            // 未指定可点击视图时，整个根容器都作为点击区域
            val finalClickableViews = if (clickViews.isEmpty()) listOf<View>(rootContainer) else clickViews
            // Both branches give the same list as finalClickableViews: the root alone when
            // clickViews is empty, otherwise clickViews.
            val creativeViews = if (clickViews.isEmpty()) finalClickableViews else clickViews
            // Whether creativeView is null picks the registerViewForInteraction overload. A thrown
            // exception is caught here instead of escaping invoke.
            val registerResult = runCatching {
                if (creativeView != null) {
                    ad.registerViewForInteraction(
                        rootContainer,
                        finalClickableViews,
                        creativeViews,
                        creativeView,
                        interactionListener
                    )
                } else {
                    ad.registerViewForInteraction(
                        rootContainer,
                        finalClickableViews,
                        creativeViews,
                        interactionListener
                    )
                }
            }
            val exception = registerResult.exceptionOrNull()
            // Only a thrown exception counts as a failure here, reported with code -1 and its
            // message or the fixed fallback.
            if (exception != null) {
                callback.onFail(-1, exception.message ?: failMessage)
            }
        }
    }
}
