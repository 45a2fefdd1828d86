/*
 * One account-detail list row with display-ready strings and a sign flag.
 */
package com.zq.zqbao.feature.fuli

data class AccountDetailRecordUi(
    val id: Int,
    val title: String,
    val date: String,
    val delta: String,
    val isPositive: Boolean,
    val processStatus: Int?,
    val wechatConfirmQuery: String?
)
