/*
 * Enters red-packet rain through the repository and posts any failure message, or a default text,
 * to popupTrigger.
 */
package com.zq.zqbao.feature.fuli

internal class RedPacketRainConnectAction(private val owner: RedBagRainViewModel) {

    suspend operator fun invoke() {
        val s = owner.repository.enterRedrain()
        s.onFailure { e ->
            owner.popupTrigger.value = e.message ?: "红包雨连接失败，请稍后再试"
        }
    }
}
