/*
 * Holds the page header's display texts; every field defaults to an empty string except
 * levelExplainText, which has a fixed label.
 */
package com.zq.zqbao.data.remote.model

data class FuliHeader(
    val headline: String = "",
    val withdrawButtonText: String = "",
    val levelText: String = "",
    val levelRateText: String = "",
    val coinText: String = "",
    val cashText: String = "",
    val exchangeDesc: String = "",
    val levelExplainText: String = "等级说明"
)
