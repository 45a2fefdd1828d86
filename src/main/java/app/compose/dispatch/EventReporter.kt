/*
 * Turns event codes and messages into readable event descriptions and sends them to the backend in
 * batches. showToast and showErrorMessage build a description text, rewriting the parameter part
 * through translateList and translateLabel, and then queue the event from a background coroutine.
 * Every read or write of the shared pendingEvents queue happens under mutex. flush takes a
 * snapshot of the queue and sends it outside the lock. It is triggered either when the queue
 * reaches batchSize or by a polling loop that runs every pollIntervalMs. If the send fails, the
 * events are put back into the queue, capped at 50.
 */
package app.compose.dispatch

import app.settings.AppPreferences
import com.zq.zqbao.data.remote.api.ApiService
import com.bumptech.glide.c_2
import com.zq.zqbao.data.remote.model.UserEventBatchRequest
import com.zq.zqbao.data.remote.model.UserEventItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 用户事件上报器。
 *
 * 统一处理两件事：
 * 1. 事件文本和错误文本的本地中文化。
 * 2. 将事件批量上报给后端。
 */
class EventReporter(
    private val apiService: ApiService,
    private val appPreferences: AppPreferences
) {

    /**
     * SupervisorJob stops one failed child coroutine from cancelling the whole scope, so a failing
     * report launch does not stop the polling loop. Dispatchers.IO runs the blocking network sends
     * off the caller's thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** 待发送的事件队列。 */
    internal val pendingEvents = mutableListOf<UserEventItem>()
    /**
     * This Mutex is not reentrant. Any code that already holds it must not call flush, which takes
     * the lock again.
     */
    internal val mutex = Mutex()

    /**
     * reportUserEvent compares the queue size against this threshold with >=. Adding the 20th
     * event triggers an immediate flush instead of waiting for the next poll.
     */
    internal val batchSize = 20

    /**
     * Without an earlier batchSize flush, a queued event waits up to 8000 ms (8 s) before the
     * polling loop sends it.
     */
    internal val pollIntervalMs = 8000L

    /**
     * The loop starts as soon as the instance is constructed, so every instance owns its own
     * polling coroutine.
     */
    init {
        // 定时发送队列中的事件
        scope.launch {
            // The loop has no exit condition. It runs for as long as scope stays active.
            while (true) {
                // It waits first and flushes second, so the first send happens 8 s after
                // construction even if events were queued earlier.
                delay(pollIntervalMs)
                // flush returns at once when the queue is empty, so idle polls do not call the
                // API.
                flush()
            }
        }
    }

    /**
     * translateLabel checks these sets against the parameter name (valueKey) to decide whether a
     * value is kept verbatim, split on ':', or translated word by word after splitting on
     * underscores.
     */
    private companion object {
        /** 这些 key 的值原样保留，不做中文化处理 */
        val KNOWN_PARAM_KEYS = setOf(
            "adSessionId", "adTransId", "button", "categoryId", "categoryName", "code",
            "codeId", "displayName", "eventId", "flowType", "flowTypeOverride", "jumpValue", "message", "msg",
            "recipeId", "recipeName", "recordId", "resolvedFlowType", "rewardPairId", "rewardTaskKey", "sceneId",
            "taskKey", "title", "token", "uid", "videoId", "bookId", "chapterId", "companyId", "appId",
            "requestToken", "width", "height"
        )

        /** 这些 key 的值可能是 "主体:参数" 形式 */
        val STRUCTURED_VALUE_KEYS = setOf("action", "source", "reason", "popup", "kind", "page", "mode", "result", "")

        /** 这些 key 的值按下划线拆词后逐词翻译 */
        val ENUM_KEYS = setOf("action", "source", "reason", "popup", "kind", "page", "mode", "result", "rewardType", "sourceModule", "wsEvent", "")
    }

    /**
     * Queues an event instead of displaying anything. The text is either title or c_2.h(resId),
     * with the part after ": " translated. When the preference switch returns "0", the call does
     * nothing.
     */
    fun showToast(resId: Int, title: String? = null) {
        // 上报开关为 "0" 时不记录事件
        if (appPreferences.getUserEventReportSwitch() == "0") return
        // 优先使用动态 title（含参数信息），否则按事件码取默认文本
        val codeMessage = title ?: c_2.h(resId)
        // 拆分 "标题: k1=v1,k2=v2" → ": " 前文本 + 参数列表
        val colonIndex = codeMessage.indexOf(": ")
        // Example: "Ad: action=claim_click,uid=12" splits at index 2. The prefix is "Ad: ", and
        // translateList turns the rest into "action=点击领取,uid=12", with uid kept because it is a
        // known key.
        val formattedMessage = if (colonIndex >= 0) {
            // The cut is at colonIndex + 2, so the prefix keeps the ": " separator and the output
            // keeps the same shape as the input.
            val prefix = codeMessage.substring(0, colonIndex + 2)
            val params = codeMessage.substring(colonIndex + 2)
            prefix + translateList(params)
        } else {
            // With no ": " separator, the whole text is treated as a single label. It is only
            // changed when it exactly matches a table entry or can be split into translatable
            // words.
            translateLabel(codeMessage, "")
        }
        // Queuing runs in scope, so the caller never suspends or blocks on the mutex or on a
        // threshold-triggered flush.
        scope.launch { reportUserEvent(resId, formattedMessage) }
    }

    /**
     * Records an error event under code 1003. It passes through showToast, so the report switch
     * and the parameter translation apply here as well.
     */
    fun showErrorMessage(message: String) {
        // The text returned for code 1003 becomes the prefix and also the fallback for blank
        // messages.
        val title = c_2.h(1003)
        // Example: "  timeout " trims to "timeout" and becomes "<title>: timeout". A message
        // beginning with "进入" is passed through without a prefix, and an empty message yields just
        // the title.
        val formattedMessage = message.trim().let {
            when {
                it.isBlank() -> title
                it.startsWith("进入") -> it
                else -> "$title: $it"
            }
        }
        // Because the text contains ": ", showToast translates anything after it. A message like
        // "a=true" would be reported as "a=是".
        showToast(1003, formattedMessage)
    }

    /** 立即发送待发事件；失败时放回队列，最多保留 50 条。 */
    suspend fun flush() {
        // The snapshot is taken and the queue cleared in one locked step, so two concurrent
        // flushes (poll and threshold) never send the same event twice.
        val eventsToSend = mutex.withLock {
            // This return leaves flush itself from inside the inline lambda. withLock still
            // releases the mutex on the way out.
            if (pendingEvents.isEmpty()) return
            val list = pendingEvents.toList()
            pendingEvents.clear()
            list
        }
        if (eventsToSend.isEmpty()) return
        try {
            // The request runs outside the lock, so reportUserEvent can keep adding events while
            // the send is in progress.
            apiService.reportUserEvents(UserEventBatchRequest(eventsToSend))
        } catch (e: Exception) {
            // On failure, events queued during the send come first and the failed batch follows.
            // Example: with 40 new and 20 failed events, the 40 new ones plus the first 10 failed
            // ones are kept, and the last 10 are dropped.
            mutex.withLock {
                val merged = pendingEvents + eventsToSend
                pendingEvents.clear()
                // take(50) caps the queue only on this failure path. The normal add path has no
                // cap apart from the batchSize-triggered flush.
                pendingEvents.addAll(merged.take(50))
            }
        }
    }

    /** 返回当前待发送事件数量。 */
    suspend fun pendingSize(): Int = mutex.withLock { pendingEvents.size }

    /** 将单条事件加入待发队列，达到批量阈值时立即发送。 */
    private suspend fun reportUserEvent(resId: Int, title: String) {
        // The lock returns only a Boolean. flush is called after the lock is released because it
        // takes the same non-reentrant mutex.
        val shouldFlush = mutex.withLock {
            // The event code is the item's type and the formatted title its description.
            pendingEvents += UserEventItem(type = resId, desc = title)
            // Example: adding the 20th event gives size 20 >= 20, which is true, so this call
            // sends the whole queue.
            pendingEvents.size >= batchSize
        }
        if (shouldFlush) {
            flush()
        }
    }

    /**
     * Parses "k1=v1,k2=v2" and translates each value using its own key as context. Keys are kept,
     * only trimmed.
     */
    private fun translateList(text: String): String {
        // Text without '=' is translated as one label with an empty key, for example a structured
        // nested part such as "daily_limit".
        if (!text.contains("=")) return translateLabel(text, "")
        
        // Splitting is on ',' only. Commas inside a value therefore start a new part.
        return text.split(',')
            .joinToString(",") { part ->
                val key = part.substringBefore('=').trim()
                val value = part.substringAfter('=').trim()
                // The key is passed along, so known keys stay verbatim and enum-like keys get
                // snake_case word translation.
                val translatedValue = translateLabel(value, key)
                "$key=$translatedValue"
            }
    }

    /** 按下划线拆词逐词翻译；没有任何词被翻译时返回原文。 */
    private fun translateSnakeCase(text: String): String {
        // Only underscore-joined text is split. A single word returns unchanged here, which also
        // ends the recursion through translateLabel.
        if (text.contains('_')) {
            var translatedAny = false
            // Example: "chest_claim" splits into "chest" → "宝箱" and "claim" (unchanged), which
            // gives "宝箱 claim". Empty pieces from doubled underscores are dropped first.
            val joined = text.split('_')
                .filter { !it.isBlank() }
                .joinToString(" ") { part ->
                    val translated = translateLabel(part, "")
                    // The flag records whether at least one word matched. Otherwise the original
                    // text, underscores included, is returned rather than a space-joined copy.
                    if (translated != part) translatedAny = true
                    translated
                }
            if (translatedAny) return joined
        }
        return text
    }

    /** 把 [valueKey] 对应的取值翻译为中文，支持 "主体:参数" 形式的复合值，输出 "主体(参数)"。 */
    internal fun translateLabel(key: String, valueKey: String): String {
        // The first argument is the text to translate, and valueKey is the name of the parameter
        // it came from. Surrounding spaces are removed before every check below.
        val value = key.trim()
        if (value.isBlank()) return value

        // Boolean words are handled before the key check, so even a value of a key in
        // KNOWN_PARAM_KEYS becomes 是 or 否.
        if (value.equals("true", ignoreCase = true)) return "是"
        if (value.equals("false", ignoreCase = true)) return "否"

        // For example, uid or token values are returned exactly as given after trimming, even if
        // they happen to match a table entry.
        if (valueKey in KNOWN_PARAM_KEYS) {
            return value
        }

        // Text containing "://" is left out of this split, so URL values are not cut at the
        // scheme.
        if (value.contains(':') && !value.contains("://") && valueKey in STRUCTURED_VALUE_KEYS) {
            // Only the first ':' splits the value. Everything after it, including further colons,
            // goes to translateList.
            val label = value.substringBefore(':')
            val nested = value.substringAfter(':')
            
            // The label contains no ':', so this recursive call does not re-enter this branch.
            val translatedLabel = translateLabel(label, valueKey)
            val translatedNested = translateList(nested)
            
            // Example: with valueKey "source", "redbag:reason=daily_limit" gives
            // "红包(reason=达到每日上限)". If neither side changes, the code falls through and looks up
            // the whole value in the table.
            if (translatedLabel != label || translatedNested != nested) {
                return "$translatedLabel($translatedNested)"
            }
        }

        // Matching is exact and case-sensitive on the trimmed text, so spelling variants need
        // their own entries (for example "abandon" and "Abandon").
        return when (value) {
            "question_list_request" -> "请求题目列表"
            "reserve_request" -> "预约广告请求"
            "submitting" -> "提交中"
            "tool_reserve_click" -> "点击预约得金币"
            "chest_prepare_fail" -> "宝箱广告准备失败"
            "spinning" -> "抽奖中"
            "caipu_home_chest_prepare_fail" -> "菜谱首页宝箱广告准备失败"
            "called_wechat" -> "已调起微信"
            "redbag_dialog_dismiss" -> "关闭红包弹窗"
            "answer_page_answer_result" -> "答题页答题结果"
            "wechat_not_installed" -> "未安装微信"
            "non_member_cash_income" -> "非会员现金收益"
            "breakfast" -> "早餐"
            "non_member_coin_income" -> "非会员金币收益"
            "reserve_show_result" -> "预约广告展示结果"
            "claim_show_result" -> "领取广告展示结果"
            "left_entry" -> "首页左侧入口"
            "share_timeline_click" -> "点击分享到朋友圈"
            "chest_reward_dialog_dismiss" -> "关闭宝箱奖励弹窗"
            "wallet_bar" -> "钱包栏"
            "coin_dialog_close" -> "关闭金币提现弹窗"
            "chest_popup_watch_ad_click" -> "宝箱弹窗点击观看激励视频"
            "auth_code_empty" -> "授权码为空"
            "chest_sheet_dismiss" -> "关闭宝箱底部弹层"
            "realname_pop_show" -> "实名认证弹窗展示"
            "claim_click" -> "点击领取"
            "video_swipe_reward_result" -> "滑动视频奖励结果"
            "chest_popup" -> "宝箱弹窗"
            "chest_sheet" -> "宝箱底部弹层"
            "answer_page_back" -> "答题页返回"
            "leveldesc" -> "会员等级说明"
            "page_load_request" -> "请求页面数据"
            "chest_sheet_watch_ad_ignored" -> "宝箱底部弹层观看激励视频点击被忽略"
            "coin_submit_after_auth" -> "授权后提交金币提现"
            "back_click" -> "点击返回"
            "settings_click" -> "点击设置"
            "google_fit" -> "Google Fit"
            "page_appear" -> "页面出现"
            "cash_withdraw_area_click" -> "点击现金提现区域"
            "asset_team_income_click" -> "点击团队收益"
            "start_sleep" -> "点击我要睡了"
            "income_click" -> "点击收益记录"
            "income_close" -> "关闭收益记录"
            "reward_ws_received" -> "收到激励WebSocket奖励"
            "alipay_auth_fail" -> "支付宝授权失败"
            "redbag_close" -> "关闭红包"
            "redbag_popup" -> "红包弹窗"
            "chest_prepare_result" -> "宝箱广告准备结果"
            "sheet_button_click" -> "点击底部弹层按钮"
            "sleep_ws" -> "睡觉WebSocket"
            "asset_withdraw_click" -> "点击立即提现"
            "dinner" -> "晚餐"
            "direct" -> "直接点击"
            "eat_ws" -> "吃饭WebSocket"
            "reward_query_fail" -> "奖励兜底查询失败"
            "reward_query_skip" -> "跳过奖励兜底查询"
            "reward_popup_confirm" -> "奖励弹窗确认"
            "realname_cancel" -> "取消实名认证"
            "streak_ws_complete" -> "三连完成WebSocket"
            "chest_sheet_watch_ad_click" -> "宝箱底部弹层点击观看激励视频"
            "auto_app_entry" -> "进入App自动弹出"
            "no_payment_methods" -> "无可用提现渠道"
            "abandon" -> "放弃翻倍"
            "member_confirm" -> "会员提现确认"
            "draw_button" -> "抽奖按钮"
            "invite" -> "邀请"
            "answer_record_fail" -> "答题记录失败"
            "question" -> "答题"
            "answer_page_record_fail" -> "答题页记录失败"
            "sign_popup" -> "签到弹窗"
            "submit_blocked" -> "提交被拦截"
            "claim_base_without_multiplier" -> "不翻倍直接领取"
            "preloaded" -> "预加载"
            "coin_withdraw_area_click" -> "点击金币提现区域"
            "launch" -> "拉起"
            "comment_sheet" -> "评论任务弹层"
            "comment_store" -> "评论任务提交"
            "question_ws_ad_reward" -> "答题WebSocket广告奖励"
            "manual" -> "手动触发"
            "redbag_popup_open" -> "红包弹窗打开按钮"
            "redbag_popup_show" -> "红包弹窗展示"
            "reward_dialog_dismiss" -> "关闭奖励弹窗"
            "coin_submit_after_auth_fail" -> "授权后金币提现失败"
            "flip_card_complete" -> "翻卡完成弹窗"
            "member_confirm_confirm" -> "会员提现确认提交"
            "redbagrain" -> "红包雨"
            "withdraw" -> "提现"
            "redbag" -> "红包"
            "reward" -> "激励弹窗"
            "vip_card_click" -> "点击会员卡"
            "coin_submit_need_alipay_auth" -> "金币提现需要支付宝授权"
            "streak" -> "三连快赚"
            "submit" -> "提交"
            "supper" -> "宵夜"
            "nonmemberwithdraw" -> "非会员提现"
            "claim_result" -> "领取结果"
            "walker" -> "走路赚金币"
            "share_timeline_result" -> "分享到朋友圈结果"
            "asset_withdraw_record_click" -> "点击提现记录"
            "realname_submit" -> "提交实名认证"
            "eat_fallback_latest" -> "吃饭最新状态兜底"
            "start_walking" -> "点击开始走路"
            "load_failed" -> "加载失败"
            "vitality_info_dialog_close" -> "关闭元气值说明弹窗"
            "tool_collection_click" -> "点击收藏"
            "hot_category_click" -> "点击热门分类"
            "reward_ad_request_start" -> "开始请求激励视频"
            "reward_query_no_reward" -> "奖励兜底查询无奖励"
            "cancel_account_dialog_close" -> "关闭注销账户弹窗"
            "question_list_fail" -> "请求题目列表失败"
            "invalid_cardno" -> "身份证号不合法"
            "answer_page_answer_click" -> "答题页点击答案"
            "coin_submit_blocked" -> "金币提现提交被拦截"
            "reserve_load_fail" -> "预约广告加载失败"
            "video_swipe_reward_request" -> "滑动视频奖励请求"
            "lucky_prize" -> "我的奖品"
            "lucky_wheel" -> "天天抽大奖"
            "chest_popup_close" -> "关闭宝箱弹窗"
            "copy_uid" -> "复制用户ID"
            "my_prize" -> "我的奖品"
            "rule_click" -> "点击规则说明"
            "today_recipe_click" -> "点击今日推荐菜谱"
            "rules_click" -> "点击活动规则"
            "rules_close" -> "关闭活动规则"
            "accountdetail" -> "账户明细"
            "answer_page_realname_required" -> "答题页需要实名认证"
            "reward_ad_load_fail" -> "激励视频加载失败"
            "walker_fallback" -> "走路兜底请求"
            "response" -> "接口返回"
            "http_fallback" -> "HTTP兜底"
            "lucky_wheel_button" -> "天天抽大奖看视频按钮"
            "answer_realname_required" -> "答题需要实名认证"
            "answer_page_question_request" -> "答题页请求题目"
            "luckyprize" -> "我的奖品"
            "luckywheel" -> "天天抽大奖"
            "sleep_fallback" -> "睡觉兜底请求"
            "claim_load_fail" -> "领取广告加载失败"
            "websocket" -> "WebSocket推送"
            "alipay_auth_success" -> "支付宝授权成功"
            "placement_null" -> "广告配置为空"
            "more_welfare" -> "更多福利弹层"
            "primary_click" -> "点击主按钮"
            "cash_submit_blocked" -> "现金提现提交被拦截"
            "menu_click" -> "点击菜单"
            "submit_reserve" -> "提交预约"
            "ws" -> "WebSocket"
            "eat" -> "吃饭打卡领金币"
            "http" -> "HTTP"
            "init" -> "初始化"
            "load" -> "加载"
            "main" -> "福利首页"
            "slot" -> "餐次卡片"
            "flip_card_complete_ws" -> "翻卡完成WebSocket"
            "page_load_fail" -> "页面数据加载失败"
            "permission_request_show" -> "展示权限申请弹窗"
            "center_button" -> "转盘中心按钮"
            "realname_fail" -> "实名认证失败"
            "wechat_group" -> "微信群"
            "cash_open_click" -> "点击现金提现"
            "sleep_fallback_latest" -> "睡觉最新状态兜底"
            "chest_reward_ad_click" -> "宝箱拉起激励视频"
            "wechat_bind_dialog_dismiss" -> "关闭微信绑定弹窗"
            "daily_limit" -> "达到每日上限"
            "answer_page_question_fail" -> "答题页请求题目失败"
            "cache" -> "缓存"
            "chest" -> "宝箱"
            "lunch" -> "午餐"
            "reply" -> "回复"
            "sleep" -> "睡觉赚金币"
            "claim_request" -> "领取请求"
            "chest_state_query" -> "查询宝箱状态"
            "question_query_adv_price" -> "答题查询广告价格"
            "level_desc" -> "会员等级说明"
            "empty_code_id" -> "广告位为空"
            "redbag_popup_watch_ad_click" -> "红包弹窗点击观看激励视频"
            "record_dialog_close" -> "关闭提现记录弹窗"
            "code_id_empty" -> "广告位为空"
            "tab_switch" -> "切换标签"
            "disabled" -> "功能关闭"
            "reward_popup_close" -> "关闭激励弹窗"
            "redbag_reward_ad_click" -> "红包拉起激励视频"
            "loading_reward_ad" -> "激励视频加载中"
            "loading" -> "加载中"
            "redbag_entry_click" -> "点击红包入口"
            "cancel_account_confirm" -> "确认注销账户"
            "chest_state_update" -> "更新宝箱状态"
            "before_claim" -> "领取前"
            "watch_video_click" -> "点击看视频"
            "account_detail" -> "账户明细"
            "Abandon" -> "放弃翻倍"
            "walker_fallback_latest" -> "走路最新状态兜底"
            "home_redbag_popup" -> "首页红包弹窗"
            "withdraw_entry_click" -> "点击提现入口"
            "show_result" -> "展示结果"
            "redbag_rain" -> "红包雨"
            "result_empty" -> "结果为空"
            "cancel_account_dialog_show" -> "展示注销账户弹窗"
            "chest_popup_watch_ad_ignored" -> "宝箱弹窗观看激励视频点击被忽略"
            "share_friend_result" -> "分享给好友结果"
            "perform_action" -> "执行领取动作"
            "reward_ad_show_fail" -> "激励视频展示失败"
            "no_option" -> "未选择提现金额"
            "permission_result" -> "权限授权结果"
            "non_member_withdraw" -> "非会员提现"
            "ad_reward" -> "广告奖励回调"
            "vip_upgrade_click" -> "点击升级会员"
            "coin_config_fail" -> "金币提现配置加载失败"
            "coin_dialog_show" -> "展示金币提现弹窗"
            "vitality_card_click" -> "点击元气值卡片"
            "coin_submit_fail" -> "金币提现失败"
            "share_friend_click" -> "点击分享给好友"
            "caipu_home_rewarded_load_fail" -> "菜谱首页激励广告加载失败"
            "member_withdraw" -> "会员提现入口"
            "caipu_home_rewarded_empty_code_id" -> "菜谱首页激励广告位为空"
            "alipay_auth_callback_success" -> "支付宝授权回调成功"
            "record_open_click" -> "点击提现记录"
            "coin_open_click" -> "点击金币提现"
            "no_count" -> "次数不足"
            "record_load_more" -> "提现记录加载更多"
            "backend_counting_restore" -> "后端计步中状态恢复"
            "permission_confirm" -> "确认授权"
            "cash_full_withdraw_click" -> "点击全部提现"
            "query_adv_price" -> "查询广告价格"
            "refresh" -> "刷新"
            "question_type_home" -> "答题分类首页"
            "request" -> "请求"
            "reserve" -> "预约得金币"
            "amount_empty" -> "金额为空"
            "asset_income_detail_click" -> "点击收益统计"
            "watch_video_coin_claim_click" -> "点击刷视频得金币去领取"
            "cash_dialog" -> "现金提现弹窗"
            "coin_submit_ignored" -> "金币提现提交被忽略"
            "coin_dialog" -> "金币提现弹窗"
            "non_member" -> "非会员提现"
            "video_page_settled" -> "首页视频停留"
            "popup_dismiss" -> "点击遮罩关闭"
            "chest_sheet_button_click" -> "点击宝箱底部弹层按钮"
            "health_connect" -> "Health Connect"
            "cash_amount_select" -> "选择现金提现金额"
            "reward_popup_show" -> "展示激励弹窗"
            "draw_click_blocked" -> "抽奖点击被拦截"
            "task_panel" -> "福利任务面板"
            "double_popup_show" -> "展示双倍弹窗"
            "non_member_withdraw_top" -> "非会员提现顶部入口"
            "answer_reward_ws_received" -> "收到答题奖励WebSocket"
            "coin_submit_after_auth_success" -> "授权后金币提现成功"
            "member_withdraw_watch_video" -> "会员提现看视频入口"
            "load_fail" -> "加载失败"
            "load_more" -> "加载更多"
            "double_watch_ad" -> "点击看视频翻倍"
            "walker_ws" -> "走路WebSocket"
            "home_chest_popup" -> "首页宝箱弹窗"
            "reward_ad_close" -> "激励视频关闭"
            "eat_fallback" -> "吃饭兜底请求"
            "reward_ad_ready" -> "激励视频准备完成"
            "member_confirm_cancel" -> "会员提现确认取消"
            "share_dialog_close" -> "关闭邀请分享弹窗"
            "level_desc_contact_service" -> "会员等级说明联系客服"
            "myprize" -> "我的奖品"
            "default" -> "默认"
            "flip_card" -> "翻卡"
            "cash_submit" -> "提交现金提现"
            "page_resumed" -> "页面回到前台"
            "coin_submit" -> "提交金币提现"
            "login_click" -> "点击登录"
            "wechat_bind_click" -> "点击微信绑定"
            "redbag_popup_watch_ad_ignored" -> "红包弹窗观看激励视频点击被忽略"
            "give_up_double_claim" -> "放弃翻倍立即领取"
            "reserve_result" -> "预约结果"
            "reward_ad_request_ignored" -> "激励视频请求被忽略"
            "chest_reward_give_up" -> "宝箱奖励弹窗放弃领取"
            "permission_dismiss" -> "关闭权限弹窗"
            "sdk_not_ready" -> "广告SDK未就绪"
            "coin_submit_success" -> "金币提现成功"
            "loadPage" -> "请求页面"
            "ad_session_empty" -> "广告会话为空"
            "invite_button" -> "立即邀请按钮"
            "WatchVideo" -> "观看视频翻倍"
            "member_confirm_prepare_blocked" -> "会员提现确认准备被拦截"
            "realname_success" -> "实名认证成功"
            "left_entry_empty_feed" -> "首页左侧入口无视频流"
            "input_incomplete" -> "输入不完整"
            "redbag_give_up" -> "红包弹窗放弃领取"
            "share_dialog_show" -> "展示邀请分享弹窗"
            "cash_dialog_close" -> "关闭现金提现弹窗"
            "redbag_popup_close" -> "关闭红包弹窗"
            "music_toggle" -> "切换音乐"
            "alipay_auth_callback_fail" -> "支付宝授权回调失败"
            "logout_click" -> "点击退出登录"
            "chest_entry_click" -> "点击宝箱入口"
            else -> {
                // For text not in the table, only enum-like keys try underscore word translation.
                // Any other value is returned trimmed but otherwise unchanged.
                if (valueKey in ENUM_KEYS) {
                    translateSnakeCase(value)
                } else {
                    value
                }
            }
        }
    }



}
