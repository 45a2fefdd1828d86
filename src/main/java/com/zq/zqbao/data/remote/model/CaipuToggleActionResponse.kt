/*
 * Holds the server's reply after an action is toggled on a recipe: the action type, whether it is
 * now active, and the updated like and collect counts and flags.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Gson keeps these values for any key missing from the JSON.
 */
data class CaipuToggleActionResponse(
    @SerializedName("recipeId")
    val recipeId: Long = 0L,
    @SerializedName("actionType")
    val actionType: String = "",
    @SerializedName("active")
    val active: Boolean = false,
    @SerializedName("collectCount")
    val collectCount: Int = 0,
    @SerializedName("likeCount")
    val likeCount: Int = 0,
    @SerializedName("isCollected")
    val isCollected: Boolean = false,
    @SerializedName("isLiked")
    val isLiked: Boolean = false
)
