/*
 * Request body holding one message id, which Gson writes under the JSON key "messageId".
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class ClaimFeedAdRewardRequest(
    @SerializedName("messageId") val messageId: Long
)
