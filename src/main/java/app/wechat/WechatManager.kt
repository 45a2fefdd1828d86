/*
 * Wraps the WeChat open SDK. It creates and registers one IWXAPI using an app id chosen from saved
 * preferences, a passed id or a fallback. Through that API it sends login, mini program, merchant
 * transfer confirmation and webpage share requests. Each method that uses api calls
 * ensureRegistered first, so registration happens on first use and is redone only when the chosen
 * id changes. Replies arrive later: WXEntryActivity passes intents to handleIntent, and auth,
 * share and transfer results are published through the Callback objects into shared flows that
 * callers collect.
 */
package app.wechat

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import config.DeviceConstants
import app.settings.AppPreferences
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.fendano.ysmfxs.wxapi.WXEntryActivity
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * 微信能力管理器。
 *
 * 设计要点：
 * - 通过 [ensureRegistered] / [registerApp] 按需注册微信 SDK，缓存 [IWXAPI] 实例。
 * - 对外暴露登录、分享、小程序拉起、商家转账确认等 API。
 */
class WechatManager(
    val context: Context,
    val prefs: app.settings.AppPreferences
) {

    /**
     * Stays null until registerApp finds a non-blank id, and is replaced when the id changes.
     */
    private var api: IWXAPI? = null
    var appId: String = ""
        private set
    /**
     * Replay is 0, so a result emitted while nobody collects is lost. The one-slot buffer lets
     * tryEmit queue one result for a slow collector, and later results fail while that slot is
     * full.
     */
    private val authFlow = MutableSharedFlow<WechatAuthResult>(extraBufferCapacity = 1)
    val authFlowView: SharedFlow<WechatAuthResult> = authFlow
    private val resultFlow = MutableSharedFlow<WechatResult>(extraBufferCapacity = 1)
    private val transferFlow = MutableSharedFlow<WechatMerchantTransferResult>(extraBufferCapacity = 1)
    val transferFlowView: SharedFlow<WechatMerchantTransferResult> = transferFlow
    private val shareFlow = MutableSharedFlow<WechatShareResultEvent>(extraBufferCapacity = 1)
    val shareFlowView: SharedFlow<WechatShareResultEvent> = shareFlow

    /** What [WXEntryActivity] publishes WeChat's callbacks through, one per flow above. */
    class Callback<T>(private val flow: MutableSharedFlow<T>) {
        fun publish(result: T) {
            // tryEmit does not suspend, so this can be called from activity callbacks. Its return
            // value is not checked, so a result that cannot be buffered is dropped without notice.
            flow.tryEmit(result)
        }
    }

    val authCallback = Callback(authFlow)
    val shareCallback = Callback(shareFlow)
    val transferCallback = Callback(transferFlow)

    /**
     * 确保微信 OpenAPI 已使用有效 [appId] 完成注册。
     *
     * @return `true` 表示 [api] 非空且 [appId] 非空白；配置缺失时返回 `false`。
     */
    fun ensureRegistered(): Boolean {
        // Always passes DeviceConstants.wxAppId as the client id, but registerApp still prefers
        // the cached preference id.
        val savedAppId = DeviceConstants.wxAppId
        registerApp(savedAppId)
        // This is false only when every id source is blank and api was never created.
        val ready = api != null && !appId.isBlank()
        return ready
    }

    /**
     * 将微信回调意图交给微信 SDK 处理。
     *
     * @param intent 微信 `WXEntryActivity` 收到的意图数据。
     * @param handler 接收回调的 [WXEntryActivity]。
     */
    fun handleIntent(intent: android.content.Intent, handler: WXEntryActivity) {
        ensureRegistered()
        val rawAppId = appId
        val wxAppId = if (rawAppId.isBlank()) "unknown" else rawAppId
        val packageName = context.packageName
        val action = intent.action
        "[WX-AUTH] handleIntent: wxAppId=" + wxAppId + ", packageName=" + packageName + ", action=" + action
        // With a null api the intent is not handed to the SDK, and handler gets no callback.
        api?.handleIntent(intent, handler)
    }

    /**
     * 判断当前设备是否已装微信且 SDK 已注册。
     *
     * @return 微信存在并可用返回 `true`。
     */
    fun isWechatReady(): Boolean {
        val registered = ensureRegistered()
        // Comparing with true makes a null api count as not installed.
        val installed = api?.isWXAppInstalled == true
        val rawAppId = appId
        val wxAppId = if (rawAppId.isBlank()) "unknown" else rawAppId
        val packageName = context.packageName
        "[WX-AUTH] isWechatInstalled: registered=$registered, wxAppId=$wxAppId, packageName=$packageName, installed=$installed"
        return registered && installed
    }

    /**
     * 通过微信 OpenAPI 拉起指定小程序。
     *
     * @param type 小程序类型，仅接受 0、1、2，其余按 0 处理。
     * @param originalId 小程序原始 id。
     * @param path 打开后的页面 path；null 时为空串。
     * @return `true` 表示请求已投递（不代表小程序已打开成功）。
     */
    fun launchMiniProgram(type: Int, originalId: String, path: String?): Boolean {
        val rawOriginal = originalId.trim()
        // A blank id returns false before the SDK is touched.
        if (rawOriginal.isBlank()) return false
        ensureRegistered()
        val wxApi = api
        if (wxApi == null || !wxApi.isWXAppInstalled) return false

        val req = WXLaunchMiniProgram.Req().apply {
            userName = rawOriginal
            this.path = path?.trim().orEmpty()
            // Any other value falls back to 0. For example, 5 is sent as type 0.
            miniprogramType = when (type) {
                0, 1, 2 -> type
                else -> 0
            }
        }
        val sent = wxApi.sendReq(req)
        "launchMiniProgram: originalId=$rawOriginal, path=${req.path}, pathLen=${req.path.length}, type=${req.miniprogramType}, sendResult=$sent"
        return sent
    }

    /**
     * 拉起微信商家转账确认界面（用户在微信内确认收款）。
     *
     * @param packageInfo 透传为 `Req.query` 的字符串。
     * @return 结果与提示文案；成功仅表示 [IWXAPI.sendReq] 已投递，**不**表示已到账或用户已确认。
     */
    fun openMerchantTransfer(packageInfo: String): WechatResult {
        val query = packageInfo.trim()
        // The trimmed query is checked before registration, so missing parameters are reported
        // even without WeChat.
        if (query.isBlank()) {
            return WechatResult(false, "确认参数缺失，请稍后重试")
        }
        ensureRegistered()
        val wxApi = api ?: return WechatResult(false, "微信能力初始化失败，请稍后重试")
        if (!wxApi.isWXAppInstalled) {
            return WechatResult(false, "请先安装微信后确认收款")
        }
        val supportApi = wxApi.wxAppSupportAPI
        // Checks the SupportAPI level of the installed WeChat against the minimum constant. A
        // lower level stops here without sending anything.
        if (supportApi < MIN_SUPPORT_API_MERCHANT_TRANSFER) {
            "openMerchantTransferConfirmation blocked: supportApi=$supportApi < min=$MIN_SUPPORT_API_MERCHANT_TRANSFER"
            return WechatResult(false, "当前微信版本过低，请升级到8.0.45.51及以上后确认收款")
        }
        val req = WXOpenBusinessView.Req().apply {
            businessType = TRANSFER_BUSINESS_TYPE
            this.query = query
        }
        val sent = wxApi.sendReq(req)
        "openMerchantTransferConfirmation: businessType=${req.businessType}, queryLen=${query.length}, supportApi=$supportApi, sendResult=$sent"
        return if (sent) {
            WechatResult(true, "请在微信中确认收款")
        } else {
            WechatResult(false, "拉起微信确认收款失败，请稍后重试")
        }
    }

    /**
     * 用 [AppPreferences.cachedWxAppId]（依次回退为 [clientId]、[FALLBACK_WX_APP_ID]）初始化 [IWXAPI]，
     * 并同步到 [DeviceConstants.wxAppId]；Id 为空或已用同一 Id 注册时跳过。
     */
    fun registerApp(clientId: String) {
        val packageName = context.packageName
        // The sources are tried in order, each trimmed. For example, if the cached id is blank and
        // clientId is " wx1 ", "wx1" is used.
        var wxAppId = prefs.cachedWxAppId.trim()
        if (wxAppId.isBlank()) wxAppId = clientId.trim()
        if (wxAppId.isBlank()) wxAppId = FALLBACK_WX_APP_ID.trim()
        if (wxAppId.isBlank()) {
            "[WX-AUTH] register skipped: wxAppId empty, packageName=$packageName"
            return
        }
        // Registering again with the same id is skipped. A different id builds a new api that
        // replaces the old one.
        if (api != null && appId == wxAppId) return
        // The third argument is the SDK's checkSignature flag.
        api = WXAPIFactory.createWXAPI(context, wxAppId, true)
        appId = wxAppId
        // Written back so the next ensureRegistered call reads the id actually in use.
        DeviceConstants.wxAppId = wxAppId
        val registerResult = api?.registerApp(wxAppId) == true
        "[WX-AUTH] register: wxAppId=$wxAppId, packageName=$packageName, registerResult=$registerResult"
    }

    /**
     * 发起微信登录授权。
     *
     * @param flowType 场景（walker / withdraw / login），拼入请求的 state。
     */
    fun sendLoginRequest(flowType: String) {
        ensureRegistered()
        val packageName = context.packageName
        val wxAppId = appId.ifBlank { "unknown" }
        val wxApi = api
        if (wxApi == null) {
            "[WX-AUTH] sendLoginRequest blocked: api=null, wxAppId=$wxAppId, packageName=$packageName"
            return
        }
        val req = SendAuth.Req().apply {
            scope = WX_SCOPE_USER_INFO
            // The state looks like "wechat_login_123", where the middle segment is the scene that
            // sceneFromState reads back from the returned state.
            state = "wechat_${flowType}_${System.currentTimeMillis()}"
        }
        val wechatInstalled = wxApi.isWXAppInstalled
        // The request is sent whether or not WeChat is installed. wechatInstalled is only recorded
        // for the log text.
        val sendResult = wxApi.sendReq(req)
        "[WX-AUTH] sendLoginRequest: wxAppId=$wxAppId, cachedWxAppId=${prefs.cachedWxAppId}, packageName=$packageName, wechatInstalled=$wechatInstalled, scene=$flowType, state=${req.state}, sendResult=$sendResult"
    }

    /**
     * Null, or any state without one of these prefixes, maps to "".
     */
    fun sceneFromState(state: String?): String = when {
        state?.startsWith("wechat_walker_") == true -> WECHAT_SCENE_WALKER
        state?.startsWith("wechat_withdraw_") == true -> WECHAT_SCENE_WITHDRAW
        state?.startsWith("wechat_login_") == true -> WECHAT_SCENE_LOGIN
        else -> ""
    }

    /** 授权结果的 state 是否属于指定场景。 */
    fun matchesScene(result: WechatAuthResult, scene: String): Boolean =
        sceneFromState(result.state) == scene

    /**
     * 分享网页到微信。
     *
     * @param title 标题。
     * @param description 描述。
     * @param webpageUrl 落地页 URL。
     * @param thumb 缩略图；null 时不带缩略图。
     * @param scene 分享场景，原样写入 `SendMessageToWX.Req.scene`。
     */
    fun shareWebpage(title: String, description: String, webpageUrl: String, thumb: android.graphics.Bitmap?, scene: Int) {
        // Sharing does nothing when no app id can be found.
        if (!ensureRegistered()) return
        val webpage = WXWebpageObject().apply {
            this.webpageUrl = webpageUrl
        }
        val msg = WXMediaMessage(webpage).apply {
            this.title = title
            this.description = description
            // 缩略图缩到 ≤150px，再以 JPEG 压缩到 32KB（32768 字节）以内
            if (thumb != null) {
                val scaled = if (thumb.width > 150 || thumb.height > 150) {
                    // Scales so the longer side is 150. For example, 600x300 gives a ratio of 0.25
                    // and becomes 150x75. coerceAtLeast(1) keeps a 3000x10 bitmap from getting a
                    // height of 0.
                    val ratio = 150f / maxOf(thumb.width, thumb.height)
                    val w = (thumb.width * ratio).toInt().coerceAtLeast(1)
                    val h = (thumb.height * ratio).toInt().coerceAtLeast(1)
                    Bitmap.createScaledBitmap(thumb, w, h, true)
                } else {
                    thumb
                }
                // 逐档降低质量，直到不超过 32KB 或质量降到下限
                val bos = java.io.ByteArrayOutputStream()
                var quality = 85
                scaled.compress(Bitmap.CompressFormat.JPEG, quality, bos)
                // Tries quality 85, 75, 65 and so on down to 5. The loop stops at 5 even if the
                // data is still over 32KB.
                while (bos.toByteArray().size > 32 * 1024 && quality > 10) {
                    bos.reset()
                    quality -= 10
                    scaled.compress(Bitmap.CompressFormat.JPEG, quality, bos)
                }
                // Only the scaled copy is recycled; the caller's bitmap is left alone.
                if (scaled !== thumb) scaled.recycle()
                thumbData = bos.toByteArray()
            }
        }
        val req = SendMessageToWX.Req().apply {
            // The transaction id is based on the current time in milliseconds.
            transaction = "share_${System.currentTimeMillis()}"
            this.message = msg
            this.scene = scene
        }
        val wxApi = api
        // The sendReq result is ignored, and nothing is sent when api is null.
        wxApi?.sendReq(req)
    }

    companion object {
        /**
         * 本机未保存 Id（[AppPreferences.cachedWxAppId] 为空）且未传入 Id 时使用的微信 AppId。
         */
        private const val FALLBACK_WX_APP_ID = "YOUR_WX_APP_ID"

        /**
         * 商家转账确认的 businessType。
         */
        private const val TRANSFER_BUSINESS_TYPE = "requestMerchantTransfer"

        /**
         * 微信登录 `SendAuth.Req.scope`。
         */
        private const val WX_SCOPE_USER_INFO = "snsapi_userinfo"

        /**
         * These must match the middle segment of the state built by sendLoginRequest, or
         * sceneFromState returns "".
         */
        private const val WECHAT_SCENE_WALKER = "walker"
        private const val WECHAT_SCENE_WITHDRAW = "withdraw"
        private const val WECHAT_SCENE_LOGIN = "login"

        /** 拉起商家转账确认界面要求的最低微信 SupportAPI。 */
        private const val MIN_SUPPORT_API_MERCHANT_TRANSFER = 671100211
    }
}
