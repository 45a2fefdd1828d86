package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * 版本检查响应
 */
data class VersionCheckResponse(
    @SerializedName("latestVersion") val latestVersion: String,  // 最新版本号
    @SerializedName("needUpdate") val needUpdate: Boolean,  // 是否需要更新
    @SerializedName("forceUpdate") val forceUpdate: Boolean,  // 是否强制更新
    @SerializedName("downloadUrl") val downloadUrl: String?,  // 下载地址
    @SerializedName("updateDesc") val updateDesc: String?,  // 更新说明
    @SerializedName("type") val type: Int?,  // 更新类型
    @SerializedName("styleObj") val styleObj: StyleObj?,  // 样式对象
    @SerializedName("message") val message: String  // 提示消息
)
