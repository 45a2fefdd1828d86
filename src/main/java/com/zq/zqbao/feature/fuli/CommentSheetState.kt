/*
 * Immutable snapshot of one review task's sheet: status, screenshot, store link, reward, length
 * and monthly limits, rule text, image constraints and whether a submission is in progress.
 */
package com.zq.zqbao.feature.fuli

data class CommentSheetState(
    val taskKey: String,
    val status: ReviewStatus,
    val screenshotUri: String?,
    val rejectReason: String,
    val marketCode: String,
    val marketName: String,
    val storeUrl: String,
    val rewardCoins: Int,
    val minCommentLength: Int,
    val monthlyLimit: Int,
    val usedCount: Int,
    val submissionNo: String,
    val ruleTitle: String,
    val rules: List<String>,
    val imageMaxSizeMb: Int,
    val imageFormats: List<String>,
    val isSubmitting: Boolean
)
