/*
 * Gson model for paging metadata, where each count and the hasMore flag map to the JSON key of the
 * same name.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * All fields default to null, so a missing key stays null; total and totalItems are read from
 * separate keys, and either may be absent.
 */
data class NovelPaginationDto(
    @SerializedName("page")
    val page: Int? = null,
    @SerializedName("pageSize")
    val pageSize: Int? = null,
    @SerializedName("total")
    val total: Int? = null,
    @SerializedName("totalItems")
    val totalItems: Int? = null,
    @SerializedName("totalPages")
    val totalPages: Int? = null,
    @SerializedName("hasMore")
    val hasMore: Boolean? = null
)
