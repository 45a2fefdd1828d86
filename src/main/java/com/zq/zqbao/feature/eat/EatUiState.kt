package com.zq.zqbao.feature.eat

/**
 * What EatScreen collects: the page, plus the page load and the reward-video load flags.
 */
data class EatUiState(
    val page: EatPageUiState = EatPageUiState(
        state = EatPageState.Start,
        meals = EatMealSlot.values().map { EatMealUiState(it, MealType.Idle, "", "", false, null) },
        primaryAction = EatPrimaryActionUiState("", "", EatPrimaryVisualState.DISABLED, false)
    ),
    val loading: Boolean = false,
    val rewardVideoLoading: Boolean = false
)

/** What the main button does: start a meal, make one up by ad, or claim. */
enum class EatPageState { Start, Makeup, Claimable }

/** A meal card's look; the dispatcher acts on Ready (start or claim) and Makeup taps. */
enum class MealType { Idle, Ready, Makeup, Claimed, Disabled }

/** The main button's background. */
enum class EatPrimaryVisualState { CLAIMED, PENDING, DISABLED, CLAIMABLE }
