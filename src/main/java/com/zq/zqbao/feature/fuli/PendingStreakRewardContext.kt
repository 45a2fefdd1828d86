/*
 * Immutable value bundling an ad session, flow type, streak counts, completion flag and title.
 */
package com.zq.zqbao.feature.fuli

data class PendingStreakRewardContext(
  val adSessionId: String,
  val flowType: Int,
  val streakTarget: Int,
  val expectedStreakCount: Int,
  val shouldCompleteThisRound: Boolean,
  val rightTitle: String,
)
