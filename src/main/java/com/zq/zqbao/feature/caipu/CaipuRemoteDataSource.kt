package com.zq.zqbao.feature.caipu

import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.remote.model.CaipuToggleActionRequest
import errors.ErrorFactory

class CaipuRemoteDataSource(
    @JvmField val apiService: ApiService,
) {
    suspend fun getHotRecommend(): Result<List<CaipuRecipeDto>?> {
        appendEndpointPath("app/caipu/recommend/hot")
        return try {
            val response = apiService.getCaipuHotRecommend()
            if (response.isSuccess() && response.data != null) {
                Result.success(response.data!!)
            } else {
                Result.failure(IllegalStateException(response.msg ?: ""))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getCategoryList(
        categoryId: Long?,
        keyword: String?,
        page: Int,
        size: Int,
        isPage: Boolean,
    ): Result<CaipuCategoryContentDto?> {
        return try {
            val response = apiService.getCaipuCategoryList(categoryId, keyword, page, size, isPage)
            if (response.isSuccess() && response.data != null) {
                Result.success(response.data!!)
            } else {
                Result.failure(IllegalStateException(response.msg ?: ""))
            }
        } catch (e: Exception) {
            ErrorFactory.failure("getCategoryList error: ", e.message, "message", e)
        }
    }

    suspend fun getRecipeDetail(recipeId: Long): Result<CaipuRecipeDetailDto?> {
        return try {
            val response = apiService.getCaipuDetail(recipeId)
            if (response.isSuccess() && response.data != null) {
                Result.success(response.data!!)
            } else {
                Result.failure(IllegalStateException(response.msg ?: ""))
            }
        } catch (e: Exception) {
            ErrorFactory.failure("getRecipeDetail error: ", e.message, "message", e)
        }
    }

    suspend fun getTodayRecommend(page: Int, size: Int): Result<CaipuRecommendContentDto?> {
        appendEndpointPath("app/caipu/recommend/today")
        return try {
            val response = apiService.getCaipuTodayRecommend(page, size)
            if (response.isSuccess() && response.data != null) {
                Result.success(response.data!!)
            } else {
                Result.failure(IllegalStateException(response.msg ?: "获取今日推荐失败"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getPage(bizType: Int): Result<CaipuPageConfigDto?> {
        return try {
            val response = apiService.getCaipuPage(bizType)
            if (response.isSuccess() && response.data != null) {
                Result.success(response.data!!)
            } else {
                Result.failure(IllegalStateException(response.msg ?: ""))
            }
        } catch (e: Exception) {
            ErrorFactory.failure("getPage error: ", e.message, "message", e)
        }
    }

    suspend fun getVideoList(page: Int, size: Int, isPage: Boolean): Result<CaipuVideoContentDto?> {
        return try {
            val response = apiService.getCaipuVideoList(page, size, isPage)
            if (response.isSuccess() && response.data != null) {
                Result.success(response.data!!)
            } else {
                Result.failure(IllegalStateException(response.msg ?: ""))
            }
        } catch (e: Exception) {
            ErrorFactory.failure("getVideoList error: ", e.message, "message", e)
        }
    }

    suspend fun searchRecipes(page: Int, size: Int, keyword: String): Result<CaipuCategoryContentDto?> {
        return try {
            val response = apiService.searchCaipuRecipes(keyword, page, size)
            if (response.isSuccess() && response.data != null) {
                Result.success(response.data!!)
            } else {
                Result.failure(IllegalStateException(response.msg ?: ""))
            }
        } catch (e: Exception) {
            ErrorFactory.failure("search error: ", e.message, "message", e)
        }
    }

    suspend fun toggleRecipeAction(recipeId: Long, action: String): Result<CaipuToggleActionDto?> {
        return try {
            val response = apiService.toggleCaipuAction(
                CaipuToggleActionRequest(recipeId = recipeId, action = action)
            )
            if (response.isSuccess() && response.data != null) {
                Result.success(response.data!!)
            } else {
                Result.failure(IllegalStateException(response.msg ?: ""))
            }
        } catch (e: Exception) {
            ErrorFactory.failure("toggleRecipeAction error: ", e.message, "message", e)
        }
    }

    companion object {
        private val BASE_URL = app.net.ServerConfig.API_BASE_URL

        // Trims the base URL and the endpoint path; the results are not used.
        @JvmStatic
        fun appendEndpointPath(path: String) {
            BASE_URL.trimEnd(*charArrayOf())
            path.trimStart(*charArrayOf())
        }
    }
}
