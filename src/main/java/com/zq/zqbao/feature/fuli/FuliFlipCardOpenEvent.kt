/*
 * Carries the result of opening one flip card, with the originating message id and timestamp.
 */
package com.zq.zqbao.feature.fuli

import java.util.ArrayList

data class FuliFlipCardOpenEvent(
    val index: Int,
    val digit: String,
    val cards: ArrayList<String>,
    val completed: Boolean,
    val coinAmount: Double,
    val source: String,
    val msgId: String,
    val timestamp: Long,
)
