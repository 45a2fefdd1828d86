package com.zq.zqbao.feature.fuli

/**
 * The reward effect a rewarded ad leads to, chosen from its flow type.
 */
enum class FuliScene {
    SignVideo,
    Redbag,
    Chest
}
