package com.zq.zqbao.feature.fuli

/**
 * The pages the welfare tab can show; the deep-link keys in DeepLinkNavigator map onto these.
 */
enum class FuliDestination {
    Main,
    Withdraw,
    NonMemberWithdraw,
    LevelDesc,
    AccountDetail,
    Reserve,
    RedbagRain,
    LuckyWheel,
    LuckyPrize
}
