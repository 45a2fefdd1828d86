/*
 * Wraps step-reward records in a list that defaults to null.
 */
package com.zq.zqbao.data.remote.model

data class WalkerRecordsResponse(
  val records: List<WalkerRecordData>? = null
)
