/*
 * One spin prize record for display: preformatted text fields plus its reward type, flow type and
 * source module.
 */
package com.zq.zqbao.feature.fuli

data class SpinPrizeRecordUi(
    val id: Int,
    val title: String,
    val amountText: String,
    val createdAt: String,
    val recordType: String?,
    val rewardType: Int,
    val rewardTypeText: String,
    val unit: String,
    val iconUrl: String?,
    val iconText: String,
    val flowType: Int,
    val sourceModule: String?
)
