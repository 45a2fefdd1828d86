package com.zq.zqbao.feature.fuli

/**
 * The kind of a queued welfare reward popup.
 */
enum class RewardType {
    RedBag,
    ChestReward,
    Chest,
    FlipCard,
    Sign
}
