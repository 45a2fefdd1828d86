/*
 * Describes a reward popup: texts, a video flag (default false) and a multiplier (default 1.0).
 */
package com.zq.zqbao.data.remote.model

data class WalkerRewardPopupData(
  val title: String? = null,
  val videoEnabled: Boolean = false,
  val videoButtonText: String? = null,
  val giveUpText: String? = null,
  val multiplier: Double = 1.0
)
