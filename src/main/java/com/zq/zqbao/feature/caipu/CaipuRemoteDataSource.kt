/*
 * Wraps each recipe-related ApiService call in a Kotlin Result, so callers get neither a thrown
 * exception nor the raw response envelope. Every method takes the same path. It calls the suspend
 * API and counts the response as a success only when isSuccess() holds and data is non-null.
 * Otherwise it builds an IllegalStateException from the response message. Thrown exceptions are
 * caught: most methods pass them to ErrorFactory.failure with a prefix naming the call, while
 * getHotRecommend and getTodayRecommend return the caught exception unchanged. Apart from the
 * injected apiService the class holds no state, so its methods can be called in any order.
 */
package com.zq.zqbao.feature.caipu

import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.remote.model.CaipuDetailResponse
import com.zq.zqbao.data.remote.model.CaipuHotRecommendResponse
import com.zq.zqbao.data.remote.model.CaipuListResponse
import com.zq.zqbao.data.remote.model.CaipuPageResponse
import com.zq.zqbao.data.remote.model.CaipuSearchResponse
import com.zq.zqbao.data.remote.model.CaipuTodayRecommendResponse
import com.zq.zqbao.data.remote.model.CaipuToggleActionRequest
import com.zq.zqbao.data.remote.model.CaipuToggleActionResponse
import com.zq.zqbao.data.remote.model.CaipuVideoListResponse
import com.zq.zqbao.data.remote.model.CaipuVideoSwipeRewardRequest
import com.zq.zqbao.data.remote.model.CaipuVideoSwipeRewardResponse
import errors.ErrorFactory

class CaipuRemoteDataSource(
    @JvmField val apiService: ApiService,
) {
    @JvmName("getHotRecommend")
    suspend fun getHotRecommend(): Result<CaipuHotRecommendResponse> {
        appendEndpointPath("app/caipu/recommend/hot")
        return try {
            val response = apiService.getCaipuHotRecommend()
            // Both checks are required: a response whose isSuccess() is true but whose data is
            // null still takes the else branch and becomes a failure.
            if (response.isSuccess() && response.data != null) {
                Result.success(response.data!!)
            } else {
                // A null msg is replaced by a literal default, so the failure always holds an
                // IllegalStateException with a non-null message.
                Result.failure(IllegalStateException(response.msg ?: ""))
            }
        } catch (e: Exception) {
            // Unlike most methods in this class, the caught exception is wrapped directly instead
            // of going through ErrorFactory.
            Result.failure(e)
        }
    }

    @JvmName("getCategoryList")
    suspend fun getCategoryList(
        categoryId: Long?,
        keyword: String?,
        page: Int,
        size: Int,
        isPage: Boolean,
    ): Result<CaipuListResponse> {
        return try {
            // A null keyword is sent as the literal "default", so the API always receives a
            // keyword, while a null categoryId is passed through unchanged.
            val response = apiService.getCaipuCategoryList(categoryId, keyword ?: "default", page, size, isPage)
            if (response.isSuccess() && response.data != null) {
                Result.success(response.data!!)
            } else {
                Result.failure(IllegalStateException(response.msg ?: ""))
            }
        } catch (e: Exception) {
            // ErrorFactory receives a prefix naming this method, the exception's message, which
            // may be null, and the exception itself, and it builds the failed Result from them.
            ErrorFactory.failure("getCategoryList error: ", e.message, "message", e)
        }
    }

    @JvmName("getRecipeDetail")
    suspend fun getRecipeDetail(recipeId: Long): Result<CaipuDetailResponse> {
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

    @JvmName("getTodayRecommend")
    suspend fun getTodayRecommend(page: Int, pageSize: Int): Result<CaipuTodayRecommendResponse> {
        appendEndpointPath("app/caipu/recommend/today")
        return try {
            val response = apiService.getCaipuTodayRecommend(page, pageSize)
            if (response.isSuccess() && response.data != null) {
                Result.success(response.data!!)
            } else {
                // Only this method supplies a fixed, non-blank fallback text when the response
                // carries no msg.
                Result.failure(IllegalStateException(response.msg ?: "获取今日推荐失败"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    @JvmName("getPage")
    suspend fun getPage(pageSize: Int): Result<CaipuPageResponse> {
        return try {
            val response = apiService.getCaipuPage(pageSize)
            if (response.isSuccess() && response.data != null) {
                Result.success(response.data!!)
            } else {
                Result.failure(IllegalStateException(response.msg ?: ""))
            }
        } catch (e: Exception) {
            ErrorFactory.failure("getPage error: ", e.message, "message", e)
        }
    }

    @JvmName("getVideoList")
    suspend fun getVideoList(page: Int, size: Int, isPage: Boolean): Result<CaipuVideoListResponse> {
        return try {
            // page, size and isPage are forwarded unchanged, so any paging bounds are enforced by
            // the server, not here.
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

    /** Asks the swipe reward for a video the feed settled on; the result also comes over the socket. */
    @JvmName("rewardVideoSwipe")
    suspend fun rewardVideoSwipe(videoId: Long, eventId: String, virtualPage: Int?): Result<CaipuVideoSwipeRewardResponse> {
        return try {
            // videoId, eventId and the nullable virtualPage are packed into one request body, and
            // a null virtualPage is sent as is.
            val response = apiService.rewardCaipuVideoSwipe(CaipuVideoSwipeRewardRequest(videoId, eventId, virtualPage))
            if (response.isSuccess() && response.data != null) {
                Result.success(response.data!!)
            } else {
                Result.failure(IllegalStateException(response.msg ?: ""))
            }
        } catch (e: Exception) {
            ErrorFactory.failure("rewardVideoSwipe error: ", e.message, "message", e)
        }
    }

    @JvmName("searchRecipes")
    suspend fun searchRecipes(keyword: String, page: Int, size: Int): Result<CaipuSearchResponse> {
        return try {
            val response = apiService.searchCaipuRecipes(keyword, page, size)
            if (response.isSuccess() && response.data != null) {
                Result.success(response.data!!)
            } else {
                Result.failure(IllegalStateException(response.msg ?: ""))
            }
        } catch (e: Exception) {
            // The prefix here reads "search" rather than the method name, so log or error text for
            // this call differs from the naming pattern of the other methods.
            ErrorFactory.failure("search error: ", e.message, "message", e)
        }
    }

    @JvmName("toggleRecipeAction")
    suspend fun toggleRecipeAction(recipeId: Long, actionType: String): Result<CaipuToggleActionResponse> {
        return try {
            // Named arguments keep recipeId and actionType from being swapped when the request
            // object is built.
            val response = apiService.toggleCaipuAction(
                CaipuToggleActionRequest(recipeId = recipeId, actionType = actionType)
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
        /**
         * The base URL is read from ServerConfig once, when the companion object is first
         * initialized, and later changes to that source are not seen here.
         */
        private val BASE_URL = app.net.ServerConfig.API_BASE_URL

        // Trims the base URL and the endpoint path; the results are not used.
        @JvmStatic
        fun appendEndpointPath(path: String) {
            BASE_URL.trimEnd(*charArrayOf())
            path.trimStart(*charArrayOf())
        }
    }
}
