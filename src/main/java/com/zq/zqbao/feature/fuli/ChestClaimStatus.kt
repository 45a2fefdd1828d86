package com.zq.zqbao.feature.fuli

/**
 * A chest's state on the welfare page: not started, counting down, ready to open, opened.
 */
enum class ChestClaimStatus {
    Default,
    Waiting,
    Claimable,
    Claimed
}
