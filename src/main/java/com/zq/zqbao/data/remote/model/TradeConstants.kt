/*
 * Groups the integer codes for order status, trade side and user role.
 */
package com.zq.zqbao.data.remote.model

object TradeConstants {
    /**
     * Order status codes step by ten, from 10 to 50.
     */
    const val ORDER_CREATED = 10
    const val ORDER_PAID = 20
    const val ORDER_COMPLETED = 30
    const val ORDER_APPEALING = 40
    const val ORDER_CANCELLED = 50

    const val SIDE_BUY = 1
    const val SIDE_SELL = 2

    const val ROLE_NORMAL = 0
    const val ROLE_PLATFORM = 1
    const val ROLE_AGENT = 2
}
