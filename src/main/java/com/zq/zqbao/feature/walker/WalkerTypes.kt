package com.zq.zqbao.feature.walker

/** What the walker page shows: not yet exchangeable, counting (exchangeable), or exchanged. */
sealed interface WalkerPageState

data object WalkerNotExchangeableScene : WalkerPageState

data object WalkerCountingScene : WalkerPageState

data object WalkerExchangedScene : WalkerPageState

/** The page before any data arrives. */
val WalkerInitialPageState: WalkerPageState = WalkerNotExchangeableScene

/** What a reward claim is for: the base coins, the step exchange, or a read reward. */
enum class RewardMode { ClaimBase, Exchange, Read }

/** The exchange confirmation, with the coins the exchange gives. */
data class ExchangeConfirmDialog(val coins: Long) : WalkerRewardMarker

/** The rules dialog over the page. */
data object RulesDialog : WalkerRewardMarker

/** The income records sheet over the page. */
data object IncomeDialog : WalkerRewardMarker

/** What a fallback permission request asks for (0: nothing beyond the step source's own permission). */
const val FALLBACK_PERMISSION_ACTIVITY = 1
const val FALLBACK_PERMISSION_BODY_SENSORS = 2
const val FALLBACK_PERMISSION_BATTERY_OPTIMIZATION = 3
const val FALLBACK_PERMISSION_HEALTH_CONNECT_SETTINGS = 4

/** A design size in dp at the page's scale. */
fun WalkerDesignMetrics.tDp(raw: Int): androidx.compose.ui.unit.Dp = androidx.compose.ui.unit.Dp(raw * scale)

/** A design font size in sp at the page's scale. */
fun WalkerDesignMetrics.tSp(raw: Int): androidx.compose.ui.unit.TextUnit = androidx.compose.ui.unit.TextUnit(raw * scale, androidx.compose.ui.unit.TextUnitType.Sp)
