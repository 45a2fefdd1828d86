/*
 * Immutable event pairing a popup type code with a message id.
 */
package com.zq.zqbao.feature.fuli

data class FuliChestPopupEvent(
    val type: Int,
    val msgId: String,
)
