package com.zq.zqbao.data.remote.model

/**
 * Maps the ORDER_* status codes to display labels; any other value gets a fallback label.
 */
fun Int.tradeOrderStatusText(): String = when (this) {
    10 -> "待支付"
    20 -> "已支付"
    30 -> "已完成"
    40 -> "申诉中"
    50 -> "已取消"
    else -> "未知"
}
