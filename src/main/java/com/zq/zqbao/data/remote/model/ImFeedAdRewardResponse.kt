/*
 * Pairs a feed-ad reward with an alreadyClaimed flag; both default when the JSON omits them.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class ImFeedAdRewardResponse(
    @SerializedName("reward") val reward: ImFeedAdRewardItem = ImFeedAdRewardItem(),
    @SerializedName("alreadyClaimed") val alreadyClaimed: Boolean = false
)
