package com.zq.zqbao.feature.fuli

/**
 * The withdraw channels; type is the server's payment method type.
 */
enum class FuliItem(private val methodType: Int) {
    Wechat(1),
    Alipay(2);

    fun type(): Int = methodType

    fun channelId(): Int = methodType
}
