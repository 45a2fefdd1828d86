/*
 * Bundles one date's food config, summary, body metric and logged records into a single response.
 */
package com.zq.zqbao.data.remote.model

data class FoodPageResponse(
    val date: String? = null,
    val config: FoodConfigData? = null,
    val summary: FoodSummaryData? = null,
    val bodyMetric: FoodBodyMetricData? = null,
    val records: List<FoodRecordData> = emptyList(),
)
