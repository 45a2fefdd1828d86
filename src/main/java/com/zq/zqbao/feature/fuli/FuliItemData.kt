package com.zq.zqbao.feature.fuli

/**
 * What the reserve page shows, from the page's stateCode; RewardPopup covers it while the claimed
 * reward is shown.
 */
enum class FuliItemData {
    WaitForOpen,
    CanReserve,
    ReservedToday,
    ReservedTomorrow,
    ReadyToClaim,
    RewardPopup
}
