/*
 * Groups a popup-show event's type, tab, config id, message ids and sort order.
 */
package com.zq.zqbao.feature.fuli

internal data class FuliPopShowEvent(
    val popupType: Int,
    val tab: Int,
    val configId: Int,
    val msgId: String,
    val requestMsgId: String,
    val tabName: String,
    val sort: Int
)
