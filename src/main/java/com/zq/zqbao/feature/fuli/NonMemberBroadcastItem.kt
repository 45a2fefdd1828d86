/*
 * Holds one broadcast row: avatar text, masked name, amount.
 */
package com.zq.zqbao.feature.fuli

data class NonMemberBroadcastItem(
    val avatarText: String,
    val userMaskedName: String,
    val amountText: String
)
