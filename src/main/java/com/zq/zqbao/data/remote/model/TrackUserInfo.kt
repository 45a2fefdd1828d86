package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName
import com.zq.zqbao.data.local.db.entity.UserEntity

/**
 * 用户信息模型。
 */
data class TrackUserInfo(
    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("uid")
    val uid: String = "",

    @SerializedName("account")
    val account: String = "",

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("realname")
    val realName: String? = null,

    @SerializedName("cardno")
    val cardNo: String? = null,

    @SerializedName("phone")
    val phone: String? = null,

    @SerializedName("avatar")
    val avatar: String? = null,

    @SerializedName("coin")
    val coin: Double = 0.0,

    @SerializedName("cash")
    val cash: Double = 0.0,

    /** 活力值 */
    @SerializedName("vitality")
    val vitality: Int = 0,

    @SerializedName("freezeCoin")
    val freezeCoin: Double = 0.0,

    @SerializedName("freezeCash")
    val freezeCash: Double = 0.0,

    @SerializedName("vipLevel")
    val vipLevel: Int = 1,

    @SerializedName("withdrawAmount")
    val withdrawAmount: Double = 0.0,

    @SerializedName("role")
    val role: Int = 0,

    @SerializedName("agentLevel")
    val agentLevel: Int = 0,

    /** 登录类型 */
    @SerializedName("loginType")
    val loginType: Int? = null,

    @SerializedName("status")
    val status: Int = 1,

    /** 音乐开关 */
    @SerializedName("music")
    val music: Int = 1,

    @SerializedName("channel")
    val channel: String? = null,

    @SerializedName("appVersion")
    val appVersion: String? = null,

    @SerializedName("code")
    val code: String? = null,

    /** 上级用户邀请码（服务器可能返回 parentCode / parentcode / parent_code） */
    @SerializedName(value = "parentCode", alternate = ["parentcode", "parent_code"])
    val parentCode: String? = null,

    /** 上级用户 ID */
    @SerializedName(value = "parentId", alternate = ["parentid", "parent_id", "parentUserId", "pid"])
    val parentId: Int? = null,

    /** 上级用户 uid */
    @SerializedName(value = "parentUid", alternate = ["parentuid", "parent_uid"])
    val parentUid: Int? = null,

    @SerializedName("loginDate")
    val loginDate: String? = null,
) {
    /**
     * 转换为本地数据库实体，用于本地缓存。
     */
    fun toEntity(accessToken: String, refreshToken: String? = null): UserEntity =
        UserEntity(
            id = id,
            uid = uid,
            account = account,
            name = name,
            realName = realName,
            cardNo = cardNo,
            phone = phone,
            avatar = avatar,
            coin = coin,
            cash = cash,
            vitality = vitality,
            freezeCoin = freezeCoin,
            freezeCash = freezeCash,
            vipLevel = vipLevel,
            withdrawAmount = withdrawAmount,
            role = role,
            agentLevel = agentLevel,
            // 未返回登录类型时：有手机号为 3，否则为 1
            loginType = loginType ?: if (phone.isNullOrBlank()) 1 else 3,
            status = status,
            music = music,
            channel = channel,
            appVersion = appVersion,
            code = code,
            parentCode = parentCode,
            parentId = parentId,
            loginDate = loginDate,
            accessToken = accessToken,
            refreshToken = refreshToken,
            updatedAt = System.currentTimeMillis(),
        )
}
