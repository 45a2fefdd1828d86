/*
 * Holds one ranking entry: a kind, a type string, a label and a description.
 */
package com.app.feature.novel

data class NovelRankingTypeItem(
    val kind: RankingKind,
    val type: String,
    val label: String,
    val description: String
)
