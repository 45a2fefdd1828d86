/*
 * Packs many small callbacks into one Function1, chosen by the integer kind in name: each branch
 * casts _receiver to the value it captured and p0 to its argument, so the pairing of kind and
 * receiver type is fixed only by whoever builds the instance, and a mismatch fails with
 * ClassCastException when invoked. The branches format event-log segments, print self-referencing
 * collections, build font-variation text, run Room and SQLite steps, update reader settings, track
 * events and update view-model state, draw in Compose, set up a lazy list, and turn an animated
 * value into an offset. Kind 22 builds a kind-19 instance of this class as its recording block, so
 * those two kinds depend on each other. Any kind not matched by a branch falls into the Animatable
 * branch at the end.
 */
package app.dispatch

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.navigationevent.NavigationEventDispatcher
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteDatabase

import app.compose.dispatch.EventReporter
import app.paging.ListIndexLambda

import com.zalratec.app.feature.main.MainViewModel
import com.app.feature.novel.DisposeHandler
import com.app.feature.novel.NovelItem
import com.app.feature.novel.Orientation
import com.app.feature.novel.ReaderSettings
import com.app.feature.novel.ReaderTheme
import com.zq.zqbao.data.remote.model.AgentDailyIncomeRecord
import com.zq.zqbao.data.remote.model.AgentDailyIncomeResponse
import com.zq.zqbao.feature.agent.AgentInvitationViewModel
import com.zq.zqbao.feature.agent.AgentListItemContent
import com.zq.zqbao.feature.agent.logEvent
import com.zq.zqbao.feature.agent.AgentViewModel
import com.zq.zqbao.feature.agent.CashWithdrawViewModel
import com.zq.zqbao.feature.caipumine.MineViewModel
import com.zq.zqbao.feature.fuli.FuliRewardPopupRequest
import com.zq.zqbao.feature.fuli.RainPhase
import com.zq.zqbao.feature.fuli.RedBagRainViewModel
import com.zq.zqbao.feature.fuli.RedPacketRainConnectAction

import java.io.IOException
import java.util.Locale
import java.util.concurrent.Callable

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Neither field is checked at construction, so an unknown name only shows itself when invoked, by
 * falling into the Animatable branch.
 */
class DispatchLambda(
    @JvmField val _receiver: Any,
    @JvmField val name: Int
) : Function1<Any?, Any?> {
    /**
     * Branches with nothing to give return Unit explicitly, so every path yields a value.
     */
    override fun invoke(p0: Any?): Any? {
            when (name) {
                // Kinds 0, 4, 6, 7, 9 and 11 are library lambdas merged into this class (the disk
                // cache's journal-error flag, SnapshotStateObserver's read observer, the saveable
                // MutableState saver, the navigation-event transition setter, Room's column
                // resolver and connection manager). Their bodies touch the libraries' private
                // members; the libraries run their own copies and no app code builds these kinds.
                0, 4, 6, 7, 9, 11 -> throw UnsupportedOperationException("library lambda, kind $name")
                // Kind 1 needs an EventReporter as the receiver and a String as the argument.
                1 -> {
                    // Turns a "key=value" log segment into a labelled, readable segment.
                    val pair = p0 as String
                    // Trimming first lets padded segments split cleanly, so " coin=5 " gives the
                    // key "coin" and the value "5".
                    val key = pair.trim()
                    val reporter = _receiver as EventReporter
                    val eqIndex = key.indexOf('=')
                    // A segment with no '=' goes to translateLabel whole, with an empty key, and
                    // gets no label.
                    if (eqIndex < 0) {
                        return reporter.translateLabel(key, "")
                    }
                    // Only the first '=' splits, so "msg=a=b" gives the key "msg" and the value
                    // "a=b".
                    val rawKey = key.substring(0, eqIndex).trim()
                    val rawValue = key.substring(eqIndex + 1).trim()
                    // Known keys get fixed display labels, and some pairs share one (popup_type
                    // and popupType, config_id and configId, msg and message, cash and cashAmount,
                    // kind and type, coin and coins); any other key is kept unchanged as its own
                    // label.
                    val label = when (rawKey) {
                        "adPassed" -> "广告是否完成"
                        "button" -> "按钮"
                        "coinAmount" -> "金币数"
                        "isRewarded" -> "是否完整观看"
                        "gainCoin" -> "获得金币"
                        "popup_type" -> "弹窗类型"
                        "showPopup" -> "是否展示弹窗"
                        "claimableCoin" -> "可领取金币"
                        "action" -> "行为"
                        "amount" -> "金额"
                        "companyId" -> "公司ID"
                        "chapterCount" -> "章节数量"
                        "enabled" -> "是否开启"
                        "taskKey" -> "任务Key"
                        "height" -> "高度"
                        "lastMealKey" -> "最近餐次"
                        "codeId" -> "广告位ID"
                        "bookId" -> "书籍ID"
                        "fullAmount" -> "全额金额"
                        "chapterIndex" -> "章节序号"
                        "eventId" -> "事件ID"
                        "withdrawAmount" -> "提现金额"
                        "reason" -> "原因"
                        "progress" -> "进度"
                        "trigger" -> "触发方式"
                        "rankingCount" -> "榜单数量"
                        "baseCoin" -> "基础金币"
                        "wechatInstalled" -> "是否安装微信"
                        "gender" -> "频道"
                        "success" -> "是否成功"
                        "result" -> "结果"
                        "source" -> "来源"
                        "tabbar" -> "底部Tab"
                        "target" -> "目标"
                        "keyword" -> "搜索词"
                        "recipeId" -> "菜谱ID"
                        "config_id" -> "配置ID"
                        "showRewardPopupAfterClaim" -> "领取后是否展示奖励弹窗"
                        "rewardType" -> "奖励类型"
                        "popupType" -> "弹窗类型"
                        "configId" -> "配置ID"
                        "recordId" -> "记录ID"
                        "resultCode" -> "结果码"
                        "mealKey" -> "餐次"
                        "inactiveCount" -> "后台次数"
                        "durationSec" -> "阅读时长秒"
                        "adTransId" -> "广告交易ID"
                        "adSessionId" -> "广告会话ID"
                        "bookCount" -> "书籍数量"
                        "chapterId" -> "章节ID"
                        "bookName" -> "书名"
                        "pageIndex" -> "页码"
                        "actionStatus" -> "动作状态"
                        "recipeName" -> "菜谱名称"
                        "reserved" -> "是否已预约"
                        "resetRoundProgress" -> "是否重置进度"
                        "chapterName" -> "章节名称"
                        "jumpType" -> "跳转类型"
                        "hasUserId" -> "是否有支付宝用户ID"
                        "feedPage" -> "视频页码"
                        "flowType" -> "流程类型"
                        "settingName" -> "设置项"
                        "sceneId" -> "场景ID"
                        "flowTypeOverride" -> "覆盖流程类型"
                        "msg" -> "提示"
                        "rewardPairId" -> "奖励ID"
                        "tab" -> "标签"
                        "uid" -> "用户ID"
                        "cash" -> "现金"
                        "coin" -> "金币"
                        "code" -> "错误码"
                        "kind" -> "类型"
                        "categoryId" -> "分类ID"
                        "mode" -> "模式"
                        "page" -> "页面"
                        "sent" -> "发送成功"
                        "type" -> "类型"
                        "appId" -> "应用ID"
                        "count" -> "数量"
                        "index" -> "序号"
                        "popup" -> "弹窗"
                        "shown" -> "是否展示"
                        "state" -> "状态"
                        "title" -> "标题"
                        "skipInterstitial" -> "是否跳过插屏"
                        "granted" -> "是否授权"
                        "section" -> "模块"
                        "buttonText" -> "按钮文案"
                        "categoryName" -> "分类名称"
                        "videoId" -> "视频ID"
                        "redbagScene" -> "红包来源"
                        "hasAdTicket" -> "是否有广告凭证"
                        "questionId" -> "题目ID"
                        "rewardCoin" -> "奖励金币"
                        "jumpValue" -> "跳转内容"
                        "baoxiangType" -> "宝箱类型"
                        "claimed" -> "是否已领取"
                        "pageCount" -> "页数"
                        "message" -> "提示"
                        "token" -> "标识"
                        "streakTarget" -> "连击目标"
                        "coinBalance" -> "金币余额"
                        "cashAmount" -> "现金"
                        "showWatchVideoButton" -> "是否展示看视频按钮"
                        "sourceModule" -> "来源模块"
                        "width" -> "宽度"
                        "currentIndex" -> "当前序号"
                        "rankingKind" -> "榜单类型"
                        "resolvedFlowType" -> "实际流程类型"
                        "duplicate" -> "是否重复"
                        "sentByWs" -> "WebSocket发送成功"
                        "requestToken" -> "请求标识"
                        "requestMsgId" -> "请求消息ID"
                        "remainingCount" -> "剩余次数"
                        "lastAction" -> "上次行为"
                        "answeredCount" -> "已答题数"
                        "displayName" -> "展示名称"
                        "forceRefresh" -> "是否强制刷新"
                        "wsEvent" -> "WebSocket事件"
                        "withdrawType" -> "提现类型"
                        "stateCode" -> "状态码"
                        "module" -> "模块"
                        "virtualPage" -> "虚拟页码"
                        "incrementSec" -> "本次增量秒"
                        "rewarded" -> "是否获得奖励"
                        "category" -> "分类"
                        "coins" -> "金币"
                        "msgId" -> "消息ID"
                        else -> rawKey
                    }
                    // The value is translated against the raw key, not the label, so "coin=5"
                    // becomes the coin label, '=', then translateLabel("5", "coin").
                    return "$label=${reporter.translateLabel(rawValue, rawKey)}"
                }
                2 -> {
                    // Kind 2 formats one collection element and checks identity, not equality, so
                    // a collection that holds itself prints a placeholder instead of recursing
                    // without end; a null element prints "null".
                    return if (p0 === (_receiver as AbstractCollection<*>)) "(this Collection)" else p0.toString()
                }
                3 -> {
                    // Kind 3 formats one map entry as key=value.
                    val entry = p0 as Map.Entry<*, *>
                    val map = _receiver as AbstractMap<*, *>
                    return StringBuilder().apply {
                        // Key and value are checked for identity with the map each on its own, so
                        // either side, or both, can print the placeholder.
                        append(if (entry.key === map) "(this Map)" else entry.key.toString())
                        append('=')
                        append(
                            if (entry.value === map) "(this Map)" else entry.value.toString()
                        )
                    }.toString()
                }
                // Branches 5 to 13 only adapt the argument order. The receiver goes first, p0
                // second, and the result is returned unchanged.
                5 -> {
                    // A font-variation setting as the platform's "'axis'value" text.
                    val setting = p0 as FontVariation.Setting
                    // The Density converts the setting to a Float and the axis name is put in
                    // single quotes, so axis wght with value 700 gives 'wght'700.0.
                    return "'" + setting.axisName + "'" + setting.toVariationValue(_receiver as Density)
                }
                8 -> {
                    val scope = p0 as DisposableEffectScope
                    val dispatcher = _receiver as NavigationEventDispatcher
                    // The dispatcher is disposed when the effect leaves composition or its keys
                    // change, and the returned result is what DisposableEffect needs.
                    return scope.onDispose { dispatcher.dispose() }
                }
                10 -> {
                    val connection = p0 as SQLiteConnection

                    val result = (_receiver as Callable<*>)
                    // Whatever call() throws reaches the caller of invoke unchanged.
                    return result.call()
                }
                // Binds the query's arguments onto the given statement.
                12 -> {
                    (_receiver as RoomSQLiteQuery).bindTo(p0 as SQLiteStatement)
                    return Unit
                }
                // Applies the captured Locale to the database.
                13 -> {
                    (p0 as SupportSQLiteDatabase).setLocale(_receiver as Locale)
                    return Unit
                }
                14 -> {
                    // Kind 14 turns the tab's ordinal into a page index for MainViewModel.
                    val tab = p0 as NovelItem
                    // The third tab selects page index 3, not 2.
                    val index = when (tab.ordinal) {
                        0 -> 0
                        1 -> 1
                        // An ordinal above 2 throws, so a new NovelItem entry needs its own branch
                        // here.
                        2 -> 3
                        else -> throw NoWhenBranchMatchedException()
                    }
                    (_receiver as MainViewModel).selectTab(index)
                    return Unit

                }

                15 -> {
                    val copy = p0 as ReaderSettings

                    val target = (_receiver as ReaderTheme)
                    // Only the theme changes; every other field comes from the settings passed in.
                    return copy.copy(theme = target)
                }
                16 -> {
                    (_receiver as Ref.FloatRef).element = 0.0f
                    // Resets the shared float to zero, and every closure holding the same Ref sees
                    // the change.
                    return Unit
                }
                17 -> {
                    val copy = p0 as ReaderSettings
                    val t = _receiver as Orientation
                    // Only flipMode changes, to the captured Orientation.
                    return copy.copy(flipMode = t)
                }
                18 -> {
                    val newSettings = p0 as ReaderSettings

                    val currentSettings = (_receiver as ReaderSettings)
                    // The choice reads the captured settings, not p0: Dark becomes Paper, any
                    // other theme becomes Dark, and the result is applied to p0. So with a
                    // captured Paper and a p0 already Dark, the result stays Dark.
                    val d = if (currentSettings.theme == ReaderTheme.Dark) {

                        ReaderTheme.Paper
                    } else {
                        ReaderTheme.Dark
                    }

                    return newSettings.copy(theme = d)
                }
                19 -> {
                    (_receiver as ContentDrawScope).drawContent()
                    // Draws the node's own content; kind 22 uses this as its recording block.
                    return Unit
                }
                20 -> {
                    val action = p0 as String
                    // The action is appended to a fixed prefix, so "copy" logs
                    // "share_dialog_copy".
                    val event = "share_dialog_" + action
                    (_receiver as AgentViewModel).logAction(event)
                    return Unit
                }
                21 -> {
                    val optionId = p0 as Int?
                    val viewModel = _receiver as CashWithdrawViewModel
                    // The option is tracked before state changes, and a null optionId is sent as
                    // the text "null".
                    viewModel.trackEvent("wallet_amount_select", mapOf("optionId" to optionId.toString()))
                    val state = viewModel.uiState
                    // Read, copy and write back is not atomic, so a write made in between would be
                    // overwritten; a null optionId clears the selection.
                    state.value = state.value.copy(selectedOptionId = optionId)
                    return Unit
                }
                22 -> {
                    val scope = p0 as ContentDrawScope
                    val layer = _receiver as GraphicsLayer
                    with(scope) {
                        // The kind-19 instance captured the outer scope, so drawContent runs on
                        // that scope while the layer records, and the DrawScope handed to the
                        // block is not used.
                        layer.record(block = DispatchLambda(scope, 19) as (DrawScope.() -> Unit))
                    }
                    // Drawing the layer after recording shows the recorded content; drawing it
                    // first would show whatever it held before.
                    scope.drawLayer(layer)
                    return Unit
                }
                23 -> {
                    val scope = p0 as LazyListScope
                    val records: List<AgentDailyIncomeRecord> = (_receiver as AgentDailyIncomeResponse).records
                    // Positional arguments give a count of records.size, a null key (items are
                    // keyed by position) and a ListIndexLambda over the same list as content type;
                    // an empty list gives no items.
                    scope.items(
                        records.size,
                        null,
                        ListIndexLambda(records, 7)::invoke
                    ) { index -> AgentListItemContent(records, 0)(this, index) }
                    return Unit
                }
                24 -> {
                    val index = p0 as Int
                    val viewModel = _receiver as AgentInvitationViewModel
                    val extra = "index=$index"
                    // The tab is logged as an extra such as "index=2" before selectedTab changes.
                    viewModel.eventTracker.logEvent("invitation_tab_click", extra)
                    val state = viewModel._uiState
                    state.value = state.value.copy(selectedTab = index)
                    return Unit
                }
                25 -> {
                    // Returns a kind-2 DisposeHandler over the MineViewModel; p0 is not used.
                    return DisposeHandler((_receiver as MineViewModel), 2)
                }
                26 -> {
                    val scope = p0 as DrawScope
                    // Sizes in dp are turned into pixels with the scope's density, so at density 2
                    // the corner radius is 8 px and the stroke 2 px wide.
                    val radius = with(scope) { 4.dp.toPx() }
                    // Strokes a rounded outline over the whole draw area in a fixed color, with
                    // the dash or pattern set by the captured PathEffect.
                    scope.drawRoundRect(
                        color = Color(0xFFCFCFCF),
                        topLeft = Offset.Zero,
                        size = scope.size,
                        cornerRadius = CornerRadius(radius, radius),
                        style = Stroke(
                            width = with(scope) { 1.dp.toPx() },
                            pathEffect = _receiver as PathEffect
                        )
                    )
                    return Unit
                }
                27 -> {
                    val viewModel = _receiver as RedBagRainViewModel
                    // rewardPending guards the setup, so a second appearance while it is true
                    // skips straight to returning the handler.
                    if (!viewModel.rewardPending) {
                        // The round is reset only when the phase has left Intro or a red bag is
                        // still held; a fresh Intro round is kept as it is.
                        if (viewModel.uiState.value.phase != RainPhase.Intro || viewModel.hasRedBag) {
                            viewModel.resetRound()
                        }
                        // The flags are set before tracking, resuming and connecting, so the guard
                        // is already closed while that work runs.
                        viewModel.rewardPending = true
                        viewModel.autoStart = false
                        viewModel.trackEvent(10037, "source=page_appear")
                        viewModel.onResume()
                        // The connection runs in viewModelScope, so it outlives this composition
                        // and is cancelled only when the view model is cleared.
                        viewModel.viewModelScope.launch { RedPacketRainConnectAction(viewModel)() }
                    }
                    // Both paths return a kind-4 DisposeHandler, so disposal happens whether or
                    // not setup ran.
                    return DisposeHandler(viewModel, 4)
                }
                28 -> {
                    val request = p0 as FuliRewardPopupRequest
                    // Kind 28 compares p0 with the captured request, reading only the captured
                    // request's token.
                    val id = (_receiver as FuliRewardPopupRequest).token
                    // This predicate matches requests by their token alone. Other fields are not compared.
                    return request.token == id
                }
                else -> {
                    val animatable = _receiver as Animatable<*, *>
                    // The value is rounded to the nearest whole pixel, with halves going up, so
                    // 12.5 gives IntOffset(13, 0) and -12.5 gives IntOffset(-12, 0); the y offset
                    // is always 0, and a value that is not a Number throws.
                    return IntOffset((animatable.value as Number).toFloat().roundToInt(), 0)
                }
            }


    }
}
