package com.zq.zqbao.feature.fuli

/**
 * The answer to the prompt shown when a rewarded ad is left before it is watched.
 */
enum class PopupMenuAction {
    CONFIRM,
    CANCEL
}
