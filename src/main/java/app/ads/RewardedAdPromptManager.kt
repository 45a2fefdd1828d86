/*
 * Listens on the socket for a prompt-config notification and parses the config, whether it arrives
 * as an object, a map or a JSON string. The normalized result is stored in latestPrompt.
 * fetchPrompt returns that cached copy first; otherwise it fetches remotely on IO and falls back
 * to RewardedAdLoadFailPrompt.fallback(). handleFailureReason filters failure reasons by keyword
 * and launches emitRewardFailPrompt on the manager's own scope, and collectors receive the events
 * through promptFlow. Registration in init means messages are received from construction on.
 */
package app.ads

import com.google.gson.Gson
import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.remote.model.RewardedAdLoadFailPrompt
import com.zq.zqbao.data.remote.websocket.SocketHelper
import com.zq.zqbao.data.remote.websocket.WsMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 激励广告加载失败提示配置。
 * 配置由 WebSocket 通知下发或通过接口获取，缓存在内存中；加载失败时发出提示事件。
 */
class RewardedAdPromptManager(
    internal val apiService: ApiService,
    socketHelper: SocketHelper
) : SocketHelper.MessageListener {
    private val gson = Gson()
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope and later launches.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * replay = 1 hands the latest event to a collector that subscribes after it was emitted. The
     * extra buffer of 5 lets emits go ahead without waiting on slow collectors, up to that many
     * events.
     */
    internal val promptEvents = MutableSharedFlow<RewardedAdLoadFailPromptEvent>(
        replay = 1,
        extraBufferCapacity = 5
    )

    @Volatile
    internal var latestPrompt: RewardedAdLoadFailPrompt? = null
    val promptFlow: SharedFlow<RewardedAdLoadFailPromptEvent> = promptEvents.asSharedFlow()

    init {
        socketHelper.addMessageListener(this)
    }

    suspend fun fetchPrompt(): RewardedAdLoadFailPrompt {
        val cached = latestPrompt
        // A cached socket config takes precedence, and the remote fetch is skipped while one
        // exists.
        if (cached != null) return cached.normalized()
        // The remote result is not stored in latestPrompt, so each call without a cached config
        // fetches again.
        val remote = withContext(Dispatchers.IO) { fetchRewardFailPrompt() }
        return remote ?: RewardedAdLoadFailPrompt.fallback()
    }

    fun handleFailureReason(reason: String) {
        // Matching is case-insensitive and by substring. For example, "Load_Fail: timeout" becomes
        // "load_fail: timeout" and prompts, while "user_cancel" is only logged.
        val normalized = reason.trim().lowercase()
        val shouldPrompt = normalized.contains("empty_code_id") ||
            normalized.contains("load_fail") ||
            normalized.contains("show_fail") ||
            normalized.contains("not_loaded") ||
            normalized.contains("video_error")
        if (shouldPrompt) {
            scope.launch { emitRewardFailPrompt(reason) }
        } else {
            "忽略非加载失败的激励广告提示: reason=$reason".print()
        }
    }

    override fun onMessage(message: WsMessage) {
        // Only notifications whose event equals the config event name, ignoring case, are parsed;
        // every other message returns early.
        if (message.type != "notification") return
        val dataMap = message.data as? Map<*, *> ?: return
        val event = dataMap["event"]?.toString().orEmpty()
        if (!event.equals("rewarded_ad_load_fail_prompt_config", ignoreCase = true)) return
        val configObj = dataMap["config"]
        val parsed = when (configObj) {
            is RewardedAdLoadFailPrompt -> configObj
            is Map<*, *> -> {
                // A missing or unrecognised enabled value counts as true. For example, 0, "off" or
                // " N " disable the prompt, while 2 or "yes" enable it.
                val enabled = when (val v = configObj["enabled"]) {
                    is Boolean -> v
                    is Number -> v.toInt() != 0
                    is String -> when (v.trim().lowercase()) {
                        "0", "false", "off", "no", "n" -> false
                        else -> true
                    }
                    else -> true
                }
                // camelCase keys are tried before snake_case; displayType defaults to "dialog".
                val displayType = configObj["displayType"]?.toString()
                    ?: configObj["display_type"]?.toString()
                    ?: "dialog"
                val message = configObj["message"]?.toString().orEmpty()
                // The button label accepts four key spellings and defaults to "确定".
                val buttonText = configObj["buttonText"]?.toString()
                    ?: configObj["button_text"]?.toString()
                    ?: configObj["confirmText"]?.toString()
                    ?: configObj["confirm_text"]?.toString()
                    ?: "确定"
                // version accepts a number or a numeric string, so "12" becomes 12; anything else
                // becomes 0.
                val version = (configObj["version"] as? Number)?.toLong()
                    ?: configObj["version"]?.toString()?.toLongOrNull()
                    ?: 0L
                val updatedAt = configObj["updatedAt"]?.toString()
                    ?: configObj["updated_at"]?.toString()
                    ?: ""
                RewardedAdLoadFailPrompt(
                    enabled = enabled,
                    displayType = displayType,
                    message = message,
                    buttonText = buttonText,
                    version = version,
                    updatedAt = updatedAt
                )
            }
            is String -> runCatching {
                // Malformed JSON yields null instead of throwing, which leaves the previous config
                // in place.
                gson.fromJson(configObj, RewardedAdLoadFailPrompt::class.java)
            }.getOrNull()
            else -> null
        }
        if (parsed != null) {
            // Only a successfully parsed config replaces the cache.
            latestPrompt = parsed.normalized()
        }
    }
}
