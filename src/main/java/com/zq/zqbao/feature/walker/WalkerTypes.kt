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
