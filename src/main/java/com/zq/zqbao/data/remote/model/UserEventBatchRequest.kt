/*
 * Batch of user events sent together; with no annotations, JSON keys follow property names.
 */
package com.zq.zqbao.data.remote.model

data class UserEventBatchRequest(
    val events: List<UserEventItem>
)
