/*
 * Deletes a food record by id and returns a Result that fails unless the server reports success.
 */
package com.zq.zqbao.feature.food

import com.zq.zqbao.data.remote.model.DeleteFoodRecordRequest
import com.zq.zqbao.data.remote.model.DeleteFoodRecordResponse

suspend fun FoodRepository.deleteFoodRecord(recordId: Long): Result<DeleteFoodRecordResponse> {
    return runCatching {
        val resp = apiService.deleteFoodRecord(
            DeleteFoodRecordRequest(id = recordId)
        )
        if (!resp.isSuccess) {
            throw IllegalStateException(resp.msg ?: "删除饮食记录失败")
        }
        // A successful reply without data is treated as a confirmed deletion.
        resp.data ?: DeleteFoodRecordResponse(true)
    }.onFailure { it.message }
}
