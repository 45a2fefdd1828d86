/*
 * Handles WebSocket messages whose data is a Map and ignores all other messages. The same map goes
 * through two separate passes. The first pass replaces the view model's chest countdown state on a
 * "baoxiang_state" event. The second passes chapter reward receipts and qualifying reward
 * notifications to viewModel.onRewardCoinsEarned, using a key from NovelViewModel.rewardKey.
 * Reading-progress receipts and balance updates only build log text. The return statements exit
 * only the second pass, because the first has already run by then.
 */
package com.app.feature.novel

import com.zq.zqbao.data.remote.websocket.SocketHelper
import com.zq.zqbao.data.remote.websocket.WsMessage
import com.zq.zqbao.feature.fuli.FuliChestCountdownItem
import java.util.Locale

/**
 * WebSocket 消息监听器
 * 集中处理与小说模块相关的实时消息，如阅读奖励、到账通知等。
 */
class NovelSocketListener(
    val viewModel: NovelViewModel
) : SocketHelper.MessageListener {

    override fun onMessage(message: WsMessage) {
        (message.data as? Map<*, *>)?.let { map ->
            val event = map["event"]?.toString()?.trim() ?: ""
            // The event is trimmed and compared without regard to case. A missing event becomes ""
            // and matches nothing.
            if (event.equals("baoxiang_state", ignoreCase = true)) {
                // When items is missing or not a list, the state is still replaced, with zero
                // items.
                val rawItems = map["items"] as? List<*> ?: emptyList<Any>()
                val items = rawItems.mapNotNull { item ->
                    val itemMap = item as? Map<*, *> ?: return@mapNotNull null
                    // An entry without a parseable type is dropped from the list.
                    val type = NovelViewModel.intFrom(itemMap, "type") ?: return@mapNotNull null
                    val claimStatus = NovelViewModel.intFrom(itemMap, "claimStatus")
                    // Booleans are taken as they are, and any non-zero number means true. Strings
                    // are trimmed and lowercased, so "Yes " gives true. Any other value, or a
                    // missing key, gives false.
                    val canClaim = when (val raw = itemMap["canClaim"]) {
                        is Boolean -> raw
                        is Number -> raw.toInt() != 0
                        is String -> when (raw.trim().lowercase(Locale.ROOT)) {
                            "1", "y", "yes", "true" -> true
                            "0", "n", "no", "false" -> false
                            else -> null
                        }
                        else -> null
                    } ?: false
                    // claimStatus takes precedence. Without it, a claimable item gets status 0,
                    // and otherwise the "status" field is used, defaulting to 0. For example, with
                    // no claimStatus, canClaim false and status 1, the result is 1.
                    val status = claimStatus ?: if (canClaim) 0 else (NovelViewModel.intFrom(itemMap, "status") ?: 0)
                    // A claimed (status 1) or claimable item has no time left. Otherwise the first
                    // key present among remainSeconds, durationSeconds and duration supplies the
                    // value. Because containsKey decides, a key that is present wins even when its
                    // value cannot be read.
                    val remain = if (status == 1 || canClaim) {
                        0L
                    } else if (itemMap.containsKey("remainSeconds")) {
                        NovelViewModel.longOrZero(itemMap, "remainSeconds")
                    } else if (itemMap.containsKey("durationSeconds")) {
                        NovelViewModel.longOrZero(itemMap, "durationSeconds")
                    } else {
                        NovelViewModel.longOrZero(itemMap, "duration")
                    }
                    // Negative times are clamped to 0, and the finished list is sorted by type.
                    FuliChestCountdownItem(type, remain.coerceAtLeast(0), status)
                }.sortedBy { it.type }

                viewModel.chestState.value = NovelChestCountdownState(items = items, updatedAt = System.currentTimeMillis())
                viewModel.trackPopupEvent(
                    "小说红包/宝箱",
                    "chest",
                    "宝箱状态更新",
                    "websocket",
                    "count=${items.size}"
                )
            }
        }
        (message.data as? Map<*, *>)?.let { map ->
            val event = map["event"]?.toString()?.trim().orEmpty()
            
            // 处理阅读奖励回执
            if (message.type == "novel.chapter.reward" ||
                event.equals("novel_chapter_reward_result", ignoreCase = true)
            ) {
                // The coin keys are tried in the order grantedCoin, coin, coinAmount, with 0.0
                // when none of them can be read.
                val coin = (NovelViewModel.doubleFrom(map, "grantedCoin", "coin", "coinAmount") ?: 0.0)
                val bookId = NovelViewModel.longFrom(map, "bookId", "novelId")
                val chapterId = NovelViewModel.longFrom(map, "chapterId")
                val success = map["success"]
                val errBook = map["bookId"]
                val errChapter = map["chapterId"]
                val errMsg = map["message"]
                val logText = "小说章节金币WS回执: success=$success, bookId=$errBook, chapterId=$errChapter, " +
                    "grantedCoin=$coin, message=$errMsg"
                // The first non-null of requestMsgId, msgId and chapterNo is used. Without any of
                // them, the current time gives each message its own value.
                val requestMsgId = map["requestMsgId"]
                    ?: map["msgId"]
                    ?: map["chapterNo"]
                    ?: System.currentTimeMillis()

                // This call is made even when coin is 0.
                viewModel.onRewardCoinsEarned(
                    coin,
                    bookId,
                    chapterId,
                    "章节金币回执",
                    NovelViewModel.rewardKey("result", bookId, chapterId, coin, requestMsgId)
                )
                return
            }

            // 处理阅读心跳或进度回执
            if (message.type in NovelViewModel.READING_EVENT_TYPES || event.startsWith("novel_reading_", ignoreCase = true)) {
                val classType = message.type
                val success = map["success"]
                val bookId = map["bookId"]
                val chapterId = map["chapterId"]
                val incrementSec = map["incrementSec"]
                val accumulatedSec = map["accumulatedSec"]
                val delta = NovelViewModel.doubleFrom(map, "grantedCoin", "coin", "coinAmount")
                val msg = map["message"]
                val logText = "小说阅读时长WS回执: type=$classType, event=$event, success=$success, bookId=$bookId, " +
                    "chapterId=$chapterId, incrementSec=$incrementSec, accumulatedSec=$accumulatedSec, " +
                    "grantedCoin=$delta, message=$msg"
                return
            }

            // 处理金币结算推送
            if (message.type == "notification" && event.equals("novel_reward_granted", ignoreCase = true)) {
                val rewardType = map["rewardType"]?.toString().orEmpty()
                // Here the coin keys are tried in reverse order, with coinAmount first.
                val coin = (NovelViewModel.doubleFrom(map, "coinAmount", "coin", "grantedCoin") ?: 0.0)
                val balance = NovelViewModel.doubleFrom(map, "coinBalance", "balance")
                val bookId = NovelViewModel.longFrom(map, "bookId", "novelId")
                val chapterId = NovelViewModel.longFrom(map, "chapterId")
                val sourceModule = map["sourceModule"]?.toString().orEmpty()
                val bookIdRaw = map["bookId"]
                val chapterIdRaw = map["chapterId"]
                val flowType = map["flowType"]
                val flowSourceModule = map["sourceModule"]
                val logText = "小说金币到账推送: rewardType=$rewardType, coin=$coin, balance=$balance, " +
                    "bookId=$bookIdRaw, chapterId=$chapterIdRaw, flowType=$flowType, sourceModule=$flowSourceModule"
                
                // 奖励类型或来源模块属于小说章节奖励时才触发本地入账回执
                if (coin > 0) {
                    val isChapterRewardType = rewardType.trim().lowercase(Locale.US) in
                        setOf("chapter", "novel_chapter", "novel_read_reward_chapter")
                    val normalizedSource = sourceModule.trim().lowercase(Locale.US)
                    // The source counts as chapter-related when it contains "chapter_reward".
                    val isNovelChapter = normalizedSource == "novel_chapter_reward" ||
                                        normalizedSource.contains("chapter_reward")
                    
                    if (isChapterRewardType || isNovelChapter) {
                        // Unlike the receipt path, requestMsgId is not consulted here.
                        val msgIdRaw = map["msgId"]
                            ?: map["chapterNo"]
                            ?: System.currentTimeMillis()
                        // The "grant" prefix keeps this key apart from the "result" keys made for
                        // receipts about the same book, chapter and amount.
                        viewModel.onRewardCoinsEarned(
                            coin,
                            bookId,
                            chapterId,
                            "金币到账推送",
                            NovelViewModel.rewardKey("grant", bookId, chapterId, coin, msgIdRaw)
                        )
                        return
                    }
                }
            } else if (message.type == "notification" && event.equals("novel_balance_update", ignoreCase = true)) {
                // Balance updates read the balance and flowType for log text only.
                val balance = NovelViewModel.doubleFrom(map, "coinBalance", "coin", "balance")
                val flowType = map["flowType"]
                val logText = "小说金币余额更新推送: balance=$balance, flowType=$flowType"
            }
        }
    }
}
