/*
 * Request body carrying only an integer recordId under that JSON key.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class SyncWechatWithdrawRequest(
    @SerializedName("recordId")
    val recordId: Int
)
