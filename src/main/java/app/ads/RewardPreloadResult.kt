/*
 * Holds a reward preload's placement, code id and loaded flag.
 */
package app.ads

import com.zq.zqbao.data.remote.model.AdPlacementData

data class RewardPreloadResult(
    val placement: AdPlacementData?,
    val codeId: String?,
    val loaded: Boolean
)
