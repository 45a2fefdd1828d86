/*
 * Carries one step-reward record: date, steps, coin amounts, multiplier, status codes and optional
 * linked ids.
 */
package com.zq.zqbao.data.remote.model

/**
 * All properties have defaults, so it can be built with no arguments; multiplier starts at 1.0.
 */
data class WalkerRecordData(
  val id: Long = 0L,
  val date: String? = null,
  val steps: Long = 0,
  val stepDailyId: Long? = null,
  val stepSnapshotId: Long? = null,
  val stepSource: String? = null,
  val riskStatus: String? = null,
  val baseCoin: Double = 0.0,
  val bonusCoin: Double = 0.0,
  val totalCoin: Double = 0.0,
  val multiplier: Double = 1.0,
  val status: Int = 0,
  val adStatus: Int = 0,
  val exchangeCoinRecordId: Long? = null,
  val bonusCoinRecordId: Long? = null
)
