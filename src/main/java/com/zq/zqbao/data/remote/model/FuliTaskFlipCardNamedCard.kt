/*
 * Describes a single named card in a flip-card round, as read from JSON by Gson.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * The digit may arrive under "digit" or "number", and it stays null when neither key is sent.
 */
data class FuliTaskFlipCardNamedCard(
    val position: Int = 0,
    val name: String = "",
    val key: String = "",
    /** 是否已翻出 */
    @SerializedName("opened")
    val opened: Boolean = false,
    /** 已翻出的数字 */
    @SerializedName(value = "digit", alternate = ["number"])
    val digit: Int? = null,
    val status: String = "",
)
