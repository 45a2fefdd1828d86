package com.zq.zqbao.feature.fuli

/**
 * A VIP tier card on the member withdraw page: the user's tier, tiers below it, tiers above it.
 */
enum class MemberTierState {
    Current,
    Unlocked,
    Locked
}
