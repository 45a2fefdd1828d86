/*
 * Request body that sends a recipe id and an action type as JSON.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class CaipuToggleActionRequest(
    @SerializedName("recipeId") val recipeId: Long,
    @SerializedName("actionType") val actionType: String,
)
