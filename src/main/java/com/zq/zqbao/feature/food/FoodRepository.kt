/*
 * Serves as the single entry point for the food screens. Network methods pass a block to safeCall,
 * which switches to Dispatchers.IO and delegates to the same-named top-level function in this
 * package. Helpers reach apiService and context through the internal properties, so most methods
 * just build one from this repository and invoke it. Search history and deleted keywords live in
 * one private SharedPreferences file, each list stored as a single string joined by SEPARATOR.
 */
package com.zq.zqbao.feature.food

import android.content.Context
import android.net.Uri
import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.remote.response.ApiResponse
import com.zq.zqbao.data.remote.model.FoodPageResponse
import com.zq.zqbao.data.remote.model.SaveFoodRecordRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.zq.zqbao.feature.food.uploadFoodImage as uploadFoodImageBody

/**
 * 食物页面相关请求与搜索历史存储的统一入口。
 */
class FoodRepository(
    internal val apiService: ApiService,
    internal val context: Context,
) {
    /**
     * 统一封装 try/catch，在 IO 线程执行并把异常转换成 Result。
     */
    @JvmName("safeCall")
    internal suspend fun <T> safeCall(
        errorPrefix: String,
        block: suspend () -> ApiResponse<T>,
    ): Result<T> = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
        // The fully qualified name targets the package-level safeCall instead of recursing into
        // this member, which has the same name.
        com.zq.zqbao.feature.food.safeCall(errorPrefix, block)
    }

    @JvmName("loadFoodPage")
    suspend fun loadFoodPage(date: String?): Result<FoodPageResponse> {
        return safeCall("加载 food 页面失败") {
            // The date is passed through unchanged, including null, and the fetcher is created and
            // invoked at once inside the IO context.
            com.zq.zqbao.feature.food.FoodDayTargetFetcher(this, date)()
        }
    }

    @JvmName("saveHeatTarget")
    suspend fun saveHeatTarget(targetValue: Int) = safeCall("保存热量目标失败") {
        saveFoodTargetAction(this, targetValue)()
    }

    @JvmName("saveBodyMetrics")
    suspend fun saveBodyMetrics(heightCm: Double, weightKg: Double) = safeCall("保存体征数据失败") {
        saveBodyMetricAction(this, heightCm, weightKg)()
    }

    @JvmName("searchFood")
    suspend fun searchFood(
        pageNum: Int,
        pageSize: Int,
        keyword: String,
    ) = safeCall("搜索食物失败") {
        FoodSearchFunction(this, keyword, pageNum, pageSize)()
    }

    @JvmName("searchFoodCategories")
    suspend fun searchFoodCategories(
        pageNum: Int,
        pageSize: Int,
        keyword: String,
    ) = safeCall("搜索食物分类失败") {
        SearchFoodItemsContinuation(this, keyword, pageNum, pageSize)()
    }

    @JvmName("saveFoodRecord")
    suspend fun saveFoodRecord(request: SaveFoodRecordRequest) = safeCall("保存饮食记录失败") {
        saveFoodRecordAction(this, request)()
    }

    @JvmName("loadFoodRecords")
    suspend fun loadFoodRecords(
        pageNum: Int,
        pageSize: Int,
        mealType: String,
    ) = safeCall("加载饮食记录失败") {
        getFoodRecords(mealType, pageNum, pageSize)
    }

    @JvmName("deleteRecord")
    suspend fun deleteRecord(recordId: Long) = withContext(Dispatchers.IO) {
        // This is the only network method not wrapped by safeCall, so the caller receives
        // deleteFoodRecord's value directly and any exception propagates out of withContext.
        deleteFoodRecord(recordId)
    }

    @JvmName("uploadFoodImage")
    suspend fun uploadFoodImage(imageUri: Uri) = safeCall("上传菜品图片失败") {
        // The call goes through the import alias uploadFoodImageBody so that this member does not
        // call itself.
        uploadFoodImageBody(imageUri)
    }

    fun getSearchHistory(): List<String> {
        val prefs = context.getSharedPreferences(KEY_PREFS_NAME, Context.MODE_PRIVATE)
        // A missing value reads as an empty string, which splits into one blank element that the
        // filter drops, so no saved history gives an empty list.
        return prefs.getString(KEY_SEARCH_HISTORY, "").orEmpty().split(SEPARATOR)
            .map { it.trim() }
            .filter { it.isNotBlank() }
    }

    fun getDeletedSearchKeywords(): List<String> {
        val prefs = context.getSharedPreferences(KEY_PREFS_NAME, Context.MODE_PRIVATE)
        val raw = prefs.getString(KEY_DELETED_SEARCH_KEYWORDS, "").orEmpty()
        return raw.split(SEPARATOR)
            .map { it.trim() }
            .filter { it.isNotBlank() }
    }

    fun saveDeletedSearchKeywords(keywords: List<String>) {
        val prefs = context.getSharedPreferences(KEY_PREFS_NAME, Context.MODE_PRIVATE)
        // Duplicates are removed ignoring case and the first spelling is kept: ["Rice", " rice "]
        // is stored as just "Rice".
        prefs.edit()
            .putString(
                KEY_DELETED_SEARCH_KEYWORDS,
                keywords
                    .map { it.trim() }
                    .filter { it.isNotBlank() }
                    .distinctBy { it.lowercase() }
                    .joinToString(SEPARATOR),
            )
            .apply()
    }

    @JvmName("clearSearchHistory")
    suspend fun clearSearchHistory() = safeCall("清空搜索历史失败") {
        clearFoodSearchHistory()
    }

    /**
     * 最多保存 20 个历史关键词。
     */
    fun saveKeywords(keywords: List<String>) {
        // Nothing is de-duplicated here, and the limit of 20 counts only non-blank trimmed
        // entries: 25 inputs with 3 blanks keep the first 20 of the remaining 22.
        val prefs = context.getSharedPreferences(KEY_PREFS_NAME, Context.MODE_PRIVATE)
        prefs.edit()
            .putString(
                KEY_SEARCH_HISTORY,
                keywords
                    .map { it.trim() }
                    .filter { it.isNotBlank() }
                    .take(20)
                    .joinToString(SEPARATOR),
            )
            .apply()
    }

    companion object {
        private const val KEY_PREFS_NAME = "food_search_history"
        private const val KEY_SEARCH_HISTORY = "keywords"
        private const val KEY_DELETED_SEARCH_KEYWORDS = "deleted_keywords"
        /**
         * Every stored list is joined and split on this one character, so a keyword that contains
         * it comes back as separate entries.
         */
        private const val SEPARATOR = "\u001F"
    }
}
