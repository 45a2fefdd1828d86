package com.zq.zqbao.feature.sleep

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The page's state. Ordinal 1 can start and ordinal 3 can claim (the primary action reads the
 * ordinal); 6 to 8 are the overlays drawn over the page.
 */
enum class SleepDialogType {
    LockedBeforeWindow,
    IdleEligible,
    Sleeping,
    SleepingShortClaimable,
    Claimed,
    Unavailable,
    IncomeSheet,
    RulesDialog,
    RewardVideoPopup,
}

/** The primary button's look: green, gray or red art. */
enum class SleepButtonState { Primary, Disabled, Claimed }

/** What a claim claims: the base coins, or the coins on waking. */
enum class SleepPhase { ClaimBase, Wake }

/** Told how the double-reward video ended. */
fun interface SleepRewardListener {
    fun onRewardResult(rewarded: Boolean)
}

/** ENTER while a request runs over the page. */
enum class SleepAnimationStage { ENTER, IDLE }

/** A design size in dp at the page's scale. */
fun SleepDesignMetrics.dp(raw: Int): Dp = (raw * scale).dp

/** A design font size in sp at the page's scale. */
fun SleepDesignMetrics.sp(raw: Int): TextUnit = (raw * scale).sp

/** Where the income sheet starts before it slides up: the bottom of the visible page. */
val SleepDesignMetrics.sheetStartOffset: Float get() = visibleHeight
