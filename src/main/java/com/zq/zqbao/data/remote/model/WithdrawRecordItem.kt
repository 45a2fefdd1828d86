package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * One withdrawal record (app/withdraw/records), written from its callers: the quiz page's record
 * list and WithdrawRecordDialog. processStatus: 0 pending review, 1 paid, 2 failed, 3 waiting for the
 * user's WeChat confirmation, 4 returned.
 */
data class WithdrawRecordItem(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("fromScore") val fromScore: Double = 0.0,
    @SerializedName("fromUserLevel") val fromUserLevel: Int = 0,
    @SerializedName("toUserLevel") val toUserLevel: Int = 0,
    @SerializedName("toIsVip") val toIsVip: Int = 0,
    @SerializedName("createTime") val createTime: String = "",
    @SerializedName("amount") val amount: Double = 0.0,
    @SerializedName("createdAt") val createdAt: String = "",
    @SerializedName("processStatus") val processStatus: Int = 0,
    @SerializedName("wechatConfirmQuery") val wechatConfirmQuery: String? = null,
) {
    fun titleText(): String = "提现"

    /** Only a record waiting for WeChat confirmation, with the query to pass on, can be confirmed. */
    fun canConfirmWechat(): Boolean = processStatus == 3 && !wechatConfirmQuery.isNullOrBlank()
}
