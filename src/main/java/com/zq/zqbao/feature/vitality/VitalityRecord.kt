package com.zq.zqbao.feature.vitality

/**
 * 活力值记录。
 */
data class VitalityRecord(
    val id: Int,
    val title: String,
    val date: String,
    val amount: Int
)
