/*
 * Whether the novel module is enabled, with its module name, status, tenant and repository count.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Every field except enabled is nullable and stays null when the reply omits it; enabled falls
 * back to false.
 */
data class NovelStatusDto(
    @SerializedName("enabled") val enabled: Boolean = false,
    @SerializedName("module") val module: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("tenant") val tenant: NovelTenantDto? = null,
    @SerializedName("repositoryCount") val repositoryCount: Int? = null,
)

/** Company and app the novel module answers for. */
data class NovelTenantDto(
    @SerializedName("companyId") val companyId: Long? = null,
    @SerializedName("appId") val appId: String? = null,
)
