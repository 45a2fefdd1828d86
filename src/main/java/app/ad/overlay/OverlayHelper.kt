/*
 * Starts AdRewardOverlayActivity in one of several modes, carrying either a coin amount and ad
 * session ID or a prompt message, and keeps one shared instance in the companion. Reward popups go
 * through RewardCache first: showRewardPopup records the reward as shown and stops on a duplicate,
 * while showCachedReward reads the record already cached for a session. Both then call
 * startOverlay, which builds the intent and logs a failed launch instead of throwing. The class
 * also implements a set of interface callbacks, and several of them have empty bodies.
 */
package app.ad.overlay

import app.ads.RewardCache
import app.ads.appendInfoLog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.meizu.cloud.pushinternal.DebugLogger
import com.zq.zqbao.ad.AdRewardOverlayActivity
import com.zq.zqbao.feature.fuli.FlipCardActionHandler
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class OverlayHelper(
    val kind: Int,
) : d0.a_2, x0.c_2, g0.r, j0.o, Z.n, p0.h_2, p0.c_2, p0.g_2, q5.a_2, x0.f {

    /**
     * Both arguments are ignored, and only kind 17 is kept.
     */
    constructor(provider: n0.b_2, manager: FragmentManager) : this(17)

    constructor(options: r5.f, handler: FlipCardActionHandler) : this(19) {
        // 读取静态字段以触发类初始化
        r5.d_2.a
        r5.e.a
    }

    companion object {
        /**
         * This field is public and mutable, so any caller can replace or clear the shared instance
         * that getInstance returns.
         */
        @JvmField
        var instance: OverlayHelper? = null

        @JvmStatic
        fun getResourceId(
            context: Context,
            resourceName: String,
            type: String,
        ): Int {
            DebugLogger.i("ResourceReader", "Get resource type $type $resourceName")
            // getIdentifier returns 0 when the app's own package has no resource of that name and
            // type, so callers must check for 0.
            return context.getResources().getIdentifier(
                resourceName,
                type,
                context.getApplicationInfo().packageName
            )
        }

        @JvmStatic
        fun getInstance(context: Context): OverlayHelper {
            // The instance is created with kind 20 only on first use. Later calls return the
            // stored instance even when they pass a different context.
            return instance ?: OverlayHelper(20).also {
                context.getAssets()
                instance = it
            }
        }

        @JvmStatic
        fun showPrompt(context: Context, message: String) {
            // The text is trimmed first, so whitespace-only input such as "  " counts as blank and
            // no empty prompt is launched.
            val text = message.trim()
            if (text.isBlank()) return
            val intent = Intent(context, AdRewardOverlayActivity::class.java).apply {
                // Mode 5 carries only extra_message, with no coin amount or session ID.
                putExtra("extra_mode", 5)
                putExtra("extra_message", text)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            // A failed launch is logged and swallowed, so callers never see an exception.
            runCatching {
                context.startActivity(intent)
                true
            }.onFailure {
                appendInfoLog("start callback success prompt failed: ${it.message}")
            }.getOrDefault(false)
        }

        /**
         * 奖励弹窗入口：校验会话 ID 与金币数，经 [RewardCache.tryRecordShown] 去重后启动
         * [AdRewardOverlayActivity]。
         *
         * @param autoClose 为 true 时先调用 [RewardCache.claimRecord]，并以模式 3 启动；否则以模式 1 启动。
         * @param adSessionId 广告会话 ID。为空则跳过弹窗。
         * @param useLegacyImagePopup 透传给 Activity。
         * @return 已发起弹窗时返回 true；参数无效或已被去重抑制时返回 false。
         */
        @JvmStatic
        fun showRewardPopup(
            context: Context,
            claimed: Double,
            actual: Double,
            adSessionId: String,
            source: String,
            autoClose: Boolean,
            useLegacyImagePopup: Boolean,
        ): Boolean {
            val sessionId = adSessionId.trim()
            // For example, " " as the session ID or claimed = 0.0 returns false before RewardCache
            // is touched. The actual amount is not checked here.
            if (sessionId.isBlank() || claimed <= 0) return false

            // The dedup check runs before claimRecord, so a suppressed duplicate returns false
            // without calling claimRecord or starting the overlay.
            val dedup = RewardCache.tryRecordShown(claimed, actual, sessionId, source)
            if (!dedup) {
                appendInfoLog("reward already shown, skip popup: adSessionId=$sessionId")
                return false
            }
            if (autoClose) {
                // The record returned here is not used. Only the call itself happens before the
                // mode-3 overlay starts.
                RewardCache.claimRecord(sessionId)
            }

            val mode = if (autoClose) 3 else 1
            // The overlay shows claimed, not actual, and actual goes only to RewardCache.
            startOverlay(context, mode, claimed, sessionId, useLegacyImagePopup)
            return true
        }

        @JvmStatic
        fun startOverlay(
            context: Context,
            mode: Int,
            coinAmount: Double,
            adSessionId: String,
            useLegacyImagePopup: Boolean,
        ) {
            // NEW_TASK lets a non-Activity context start the overlay. NO_HISTORY keeps the overlay
            // out of the back stack once the user leaves it, and SINGLE_TOP reuses it if it is
            // already on top.
            val intent = Intent(context, AdRewardOverlayActivity::class.java).apply {
                putExtra("extra_mode", mode)
                putExtra("extra_coin_amount", coinAmount)
                putExtra("extra_ad_session_id", adSessionId)
                putExtra("extra_use_legacy_image_popup", useLegacyImagePopup)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            runCatching {
                context.startActivity(intent)
            }.onFailure {
                appendInfoLog("start reward overlay failed: ${it.message}")
            }
        }
    }

    /**
     * 读取该会话已缓存的奖励并以模式 2 展示；无缓存或金额不大于 0 时静默返回。
     */
    fun showCachedReward(context: Context, adSessionId: String) {
        val sessionId = adSessionId.trim()
        if (sessionId.isBlank()) return
        // Unlike showRewardPopup, this path skips tryRecordShown and relies only on what
        // claimRecord returns. A null record or a coin amount of 0 or less ends silently.
        val record = RewardCache.claimRecord(sessionId)
        if (record == null || record.coinAmount <= 0) return
        startOverlay(
            context = context,
            mode = 2,
            coinAmount = record.coinAmount,
            adSessionId = sessionId,
            useLegacyImagePopup = false,
        )
    }

    /**
     * This calls onStart on the listener right away, while g, which takes the same listener type,
     * does nothing.
     */
    override fun a(listener: p0.j) {
        listener.onStart()
    }

    override fun b(key: Z.h_2): File? = null

    override fun c(key: Z.h_2, writer: J2.f) {}

    override fun clear() {}

    override fun create(): Any {
        try {
            // Each call builds a new SHA-256 digest wrapped in d0.j. The checked
            // NoSuchAlgorithmException is rethrown unchecked.
            return d0.j(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    override fun d(activity: FragmentActivity) {}

    override fun e(bitmap: Bitmap, pool: c0.c_2) {}

    override fun f(value: Any?) {}

    override fun g(listener: p0.j) {}

    override fun i() {}

    override fun j(factory: g0.y): g0.q {
        return g0.A_2(factory.a(g0.g_2::class.java, InputStream::class.java), 1)
    }

    override fun l(data: Any, file: File, options: Z.k): Boolean {
        // These casts throw ClassCastException if data is not a b0.E_2 holding an n0.d_2, because
        // only IOException is caught below.
        val drawable = (data as b0.E_2<*>).get() as n0.d_2
        return try {
            // The method returns true once the write completes. An IOException makes it return
            // false instead of propagating.
            w0.b_2.d(drawable.a.a.a.d.asReadOnlyBuffer(), file)
            true
        } catch (e: IOException) {
            Log.isLoggable("GifEncoder", Log.WARN)
            false
        }
    }

    /**
     * This always returns 1, whatever the options are.
     */
    override fun m(options: Z.k): Int = 1
}
