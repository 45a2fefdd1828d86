/*
 * Holds two reward flags and a coins-per-minute rate that may be null.
 */
package com.app.feature.novel

data class NovelRewardConfig(val durationRewardEnabled: Boolean, val chapterRewardEnabled: Boolean, val coinsPerMinute: Int?)
