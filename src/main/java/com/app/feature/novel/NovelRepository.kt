/*
 * Wraps the novel module's backend endpoints and turns their responses into the screen models the
 * novel feature uses. Each public suspend method logs the request it is about to make, calls
 * exactly one ApiService method, and passes the response to unwrapResponse. unwrapResponse either
 * returns the payload or throws IllegalStateException, so callers must handle that exception. The
 * payload is then mapped through the private extension mappers (toBook, toChapter, toRankingType,
 * toCategoryItem), which pick between alternative backend field names and fill in defaults. Apart
 * from the injected apiService and a Gson instance used for log output, no state is kept between
 * calls, so the methods can be called in any order.
 */
package com.app.feature.novel

import android.util.Log
import androidx.compose.ui.graphics.Color
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.remote.model.NovelBatchBookIdsRequest
import com.zq.zqbao.data.remote.model.NovelBookDetailDto
import com.zq.zqbao.data.remote.model.NovelBookshelfActionRequest
import com.zq.zqbao.data.remote.model.NovelCategoryDto
import com.zq.zqbao.data.remote.model.NovelChapterMetaDto
import com.zq.zqbao.data.remote.model.NovelReadingProgressRequest
import com.zq.zqbao.data.remote.model.NovelTabDto
import com.zq.zqbao.data.remote.response.ApiResponse
import java.util.Locale
import kotlin.math.abs
import kotlin.math.ceil
import app.net.ServerConfig
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class NovelRepository(private val apiService: ApiService) {
    /**
     * Used only to serialize queries, request bodies and responses into Log.d messages; requests
     * and response parsing go through apiService, not this instance.
     */
    private val gson = Gson()

    // 请求小说首页聚合数据，包含排行预览与好书推荐分页。
    /**
     * 函数说明：加载小说首页聚合数据。
     */
    suspend fun getHome(
        audience: Audience,
        rankingKind: NovelRankingKind,
        recommendPage: Int,
        recommendPageSize: Int
    ): NovelHomeData {
        val audienceType = audience.apiName
        val rankingType = rankingKind.typeName
        // Pages are 1-based, so 0 or negative page numbers are raised to 1. The page size is held
        // between 1 and 30; for example, a request for 50 is sent as 30.
        val safeRecommendPage = recommendPage.coerceAtLeast(1)
        val safeRecommendPageSize = recommendPageSize.coerceIn(1, 30)
        val query = linkedMapOf<String, Any>(
            "audience" to audienceType,
            "rankingType" to rankingType,
            "recommendPage" to safeRecommendPage,
            "recommendPageSize" to safeRecommendPageSize
        )
        // The URL is built only for the log line; the real request is made by apiService with the
        // same clamped values.
        val requestUrl = buildUrlWithQuery("app/novel/home", query)
        Log.d(
            NOVEL_HOME_LOG_TAG,
            "首页请求地址: GET $requestUrl"
        )
        Log.d(
            NOVEL_HOME_LOG_TAG,
            "${gson.toJson(query)}, body={}"
        )
        // This check uses the caller's raw page number, not the clamped one, so page 0 or -3 is
        // logged as a first-page load.
        if (recommendPage > 1) {
            Log.d(
                NOVEL_HOME_LOG_TAG,
                "好书推荐请求地址: GET $requestUrl"
            )
            Log.d(
                NOVEL_HOME_LOG_TAG,
                "好书推荐请求参数: query=${gson.toJson(query)}, body={}"
            )
        }
        val response = apiService.getNovelHome(
            audience = audienceType,
            rankingType = rankingType,
            recommendPage = safeRecommendPage,
            recommendPageSize = safeRecommendPageSize
        )
        val data = unwrapResponse(
            response,
            "加载小说首页失败"
        )
        // Missing goodBooks or rankingPreview sections become empty lists, not errors; only a
        // failed response or null data throws.
        val books = data.goodBooks?.books.orEmpty().map { it.toBook() }
        val previewBooks = data.rankingPreview?.books.orEmpty().map { it.toBook() }
        // Tabs whose key matches no known ranking kind come back null from toRankingType, and
        // mapNotNull drops them.
        val rankingTypes = data.rankingPreview?.tabs.orEmpty().mapNotNull { it.toRankingType() }
        val pagination = data.goodBooks?.pagination
        // Prefers totalItems and falls back to total, since either field name may carry the item
        // count.
        val total = pagination?.totalItems ?: pagination?.total
        // When the server gives no totalPages, it is derived from the count. For example, 45 items
        // at page size 20 gives ceil(2.25) = 3 pages.
        val totalPages = pagination?.totalPages ?: total?.let { value ->
            ceil(value / safeRecommendPageSize.toFloat()).toInt()
        }
        // An explicit hasMore from the server wins. Otherwise, with 3 total pages, page 2 has more
        // and page 3 does not. With no page info at all, a full page (size at least the page size
        // and not empty) is taken to mean another page may exist.
        val hasMore = pagination?.hasMore ?: when {
            totalPages != null -> safeRecommendPage < totalPages
            else -> books.size >= safeRecommendPageSize && books.isNotEmpty()
        }
        // The constructor arguments are positional, so their order must match NovelHomeData's
        // parameter order. The category-entry text falls back from text to title.
        val homeData = NovelHomeData(
            data.search?.placeholder.orEmpty().ifBlank { "" },
            data.categoryEntry?.enabled == true,
            data.categoryEntry?.text.orEmpty().ifBlank { data.categoryEntry?.title.orEmpty() }.ifBlank { "" },
            rankingTypes,
            data.rankingPreview?.title.orEmpty().ifBlank { "" },
            data.rankingPreview?.moreText.orEmpty().ifBlank { "" },
            data.goodBooks?.title.orEmpty().ifBlank { "" },
            previewBooks,
            books,
            safeRecommendPage,
            safeRecommendPageSize,
            hasMore
        )
        Log.d(
            NOVEL_HOME_LOG_TAG,
            "${response.code}, message=${response.msg.orEmpty()}, rankingCount=${previewBooks.size}" +
                ", goodBooksCount=${books.size}, goodBooksPage=$safeRecommendPage, goodBooksHasMore=$hasMore"
        )
        return homeData
    }

    // 请求排行页元信息，获取类型分类列表。
    /**
     * 函数说明：加载小说排行元信息。
     */
    suspend fun getRankingMeta(audience: Audience): NovelRankingMetaData {
        val audienceType = audience.apiName
        Log.d(NOVEL_HOME_LOG_TAG, "小说排行元信息请求地址: GET ${buildApiUrl("app/novel/ranking-meta")}")
        Log.d(NOVEL_HOME_LOG_TAG, "小说排行元信息请求参数: query=${gson.toJson(mapOf("audience" to audienceType))}, body={}")
        val response = apiService.getNovelRankingMeta(audience = audienceType)
        Log.d(NOVEL_HOME_LOG_TAG, "小说排行元信息请求返回: ${gson.toJson(response)}")
        val data = unwrapResponse(
            response,
            ""
        )
        return NovelRankingMetaData(
            data.title.orEmpty(),
            data.subtitle.orEmpty(),
            data.rankingTypes.orEmpty().mapNotNull { it.toRankingType() },
            data.categories.orEmpty().mapNotNull { it.toCategoryItem() }
        )
    }

    // 请求排行榜数据。
    /**
     * 函数说明：加载小说排行数据。
     */
    suspend fun getRankings(
        audience: Audience,
        rankingKind: NovelRankingKind,
        categoryId: Long? = null,
        pageSize: Int? = null
    ): NovelRankingData {
        val audienceType = audience.apiName
        val rankingType = rankingKind.typeName
        // A category id of zero or below becomes null, which drops it from the logged URL because
        // buildUrlWithQuery removes null values.
        val safeCategoryId = categoryId?.takeIf { value -> value > 0L }
        val query = linkedMapOf<String, Any?>(
            "audience" to audienceType,
            "rankingType" to rankingType,
            "categoryId" to safeCategoryId
        ).apply {
            // pageSize is added to the logged query only when the caller gave one; it is passed to
            // the API call unchanged, without clamping.
            if (pageSize != null) put("pageSize", pageSize)
        }
        Log.d(NOVEL_HOME_LOG_TAG, "小说榜单请求地址: GET ${buildUrlWithQuery("app/novel/rankings", query)}")
        Log.d(NOVEL_HOME_LOG_TAG, "小说榜单请求参数: query=${gson.toJson(query)}, body={}")
        val response = apiService.getNovelRankings(
            audience = audienceType,
            rankingType = rankingType,
            categoryId = safeCategoryId,
            pageSize = pageSize
        )
        Log.d(NOVEL_HOME_LOG_TAG, "小说榜单请求返回: ${gson.toJson(response)}")
        val data = unwrapResponse(
            response,
            "加载排行榜失败"
        )
        return NovelRankingData(
            data.title.orEmpty(),
            data.subtitle.orEmpty(),
            data.rankingType.orEmpty(),
            data.books.orEmpty().map { it.toBook() }
        )
    }

    // 请求小说搜索结果，使用 books 接口。
    /**
     * 函数说明：加载小说搜索数据。
     */
    suspend fun searchBooks(keyword: String, audience: Audience): List<NovelBook> {
        val audienceType = audience.apiName
        // Surrounding whitespace is removed, and a blank keyword becomes null, so an empty search
        // is sent as no keyword at all.
        val normalizedKeyword = keyword.trim().takeIf { it.isNotBlank() }
        // With no keyword the list is sorted as RECOMMEND. With a keyword it is sorted as
        // HOT_READ.
        val sortBy = if (normalizedKeyword.isNullOrBlank()) "RECOMMEND" else "HOT_READ"
        val query = linkedMapOf<String, Any?>(
            "categoryId" to null,
            "audience" to audienceType,
            "keyword" to normalizedKeyword,
            "sortBy" to sortBy
        )
        Log.d(NOVEL_HOME_LOG_TAG, "搜索页请求地址: GET ${buildUrlWithQuery("app/novel/books", query)}")
        Log.d(NOVEL_HOME_LOG_TAG, "${gson.toJson(query)}, body={}")
        val response = apiService.getNovelBooks(
            categoryId = null,
            audience = audienceType,
            keyword = normalizedKeyword,
            sortBy = sortBy
        )
        Log.d(NOVEL_HOME_LOG_TAG, gson.toJson(response))
        val data = unwrapResponse(
            response,
            "搜索小说失败"
        )
        return data.books.orEmpty().map { it.toBook() }
    }

    /**
     * 函数说明：加载小说详情数据。
     */
    suspend fun getBookDetail(bookId: Long): NovelBook {
        Log.d(NOVEL_HOME_LOG_TAG, "小说详情请求地址: GET ${buildApiUrl("app/novel/books/$bookId")}")
        val response = apiService.getNovelBookDetail(bookId)
        Log.d(NOVEL_HOME_LOG_TAG, "小说详情请求返回: ${gson.toJson(response)}")
        // The detail payload is a NovelBookDetailDto, so it goes through the same toBook mapper as
        // list items.
        return unwrapResponse(response, "加载小说详情失败").toBook()
    }

    /**
     * 函数说明：加载小说书架数据。
     */
    suspend fun getBookshelf(): List<NovelBook> {
        Log.d(NOVEL_HOME_LOG_TAG, "书架页请求地址: GET ${buildApiUrl("app/novel/bookshelf")}")
        val response = apiService.getNovelBookshelf()
        Log.d(NOVEL_HOME_LOG_TAG, gson.toJson(response))
        // A bookshelf response without a books list maps to an empty list.
        return unwrapResponse(response, "").books.orEmpty().map { it.toBook() }
    }

    /**
     * 函数说明：加载小说阅读记录数据。
     */
    suspend fun getHistory(): List<NovelBook> {
        Log.d(NOVEL_HOME_LOG_TAG, buildApiUrl("app/novel/history"))
        val response = apiService.getNovelHistory()
        Log.d(NOVEL_HOME_LOG_TAG, gson.toJson(response))
        return unwrapResponse(response, "").books.orEmpty().map { it.toBook() }
    }

    /**
     * 函数说明：处理小说书架add operation数据。
     */
    suspend fun addToBookshelf(bookId: Long) {
        val body = NovelBookshelfActionRequest(
            bookId = bookId
        )
        Log.d(NOVEL_HOME_LOG_TAG, buildApiUrl("app/novel/bookshelf"))
        Log.d(NOVEL_HOME_LOG_TAG, gson.toJson(body))
        val response = apiService.addNovelBookshelf(body)
        Log.d(NOVEL_HOME_LOG_TAG, gson.toJson(response))
        // The result is discarded. The call still matters because it throws when the server
        // reports failure.
        unwrapResponse(response, "")
    }

    /**
     * 函数说明：处理小说书架remove operation数据。
     */
    suspend fun removeFromBookshelf(bookId: Long) {
        Log.d(NOVEL_HOME_LOG_TAG, "书架页移出书架请求地址: DELETE ${buildApiUrl("app/novel/bookshelf/$bookId")}")
        val query = mapOf("bookId" to bookId)
        Log.d(NOVEL_HOME_LOG_TAG, "${gson.toJson(query)}, query={}, body={}")
        val response = apiService.removeNovelBookshelf(bookId)
        Log.d(NOVEL_HOME_LOG_TAG, gson.toJson(response))
        unwrapResponse(response, "移出书架失败")
    }

    /**
     * 函数说明：处理小说书架batch remove operation数据。
     */
    suspend fun batchRemoveFromBookshelf(bookIds: List<Long>) {
        // Duplicates are removed before the list is cut to at most 50 ids, with first occurrences
        // kept. For example, [3, 3, 5] is sent as [3, 5].
        val safeIds = bookIds.distinct().take(50)
        // An empty id list returns without any network call.
        if (safeIds.isEmpty()) return
        val body = NovelBatchBookIdsRequest(bookIds = safeIds)
        Log.d(NOVEL_HOME_LOG_TAG, "书架页批量移出书架请求地址: POST ${buildApiUrl("app/novel/bookshelf/batch-remove")}")
        Log.d(NOVEL_HOME_LOG_TAG, gson.toJson(body))
        val response = apiService.batchRemoveNovelBookshelf(body)
        Log.d(NOVEL_HOME_LOG_TAG, gson.toJson(response))
        unwrapResponse(response, "批量移出书架失败")
    }

    /**
     * 函数说明：处理小说历史batch remove operation数据。
     */
    suspend fun batchRemoveFromHistory(bookIds: List<Long>) {
        // Follows the same rules as batchRemoveFromBookshelf: duplicates removed, at most 50 ids,
        // and no request when the list is empty.
        val safeIds = bookIds.distinct().take(50)
        if (safeIds.isEmpty()) return
        val body = NovelBatchBookIdsRequest(bookIds = safeIds)
        Log.d(NOVEL_HOME_LOG_TAG, buildApiUrl("app/novel/history/batch-remove"))
        Log.d(NOVEL_HOME_LOG_TAG, gson.toJson(body))
        val response = apiService.batchRemoveNovelHistory(body)
        Log.d(NOVEL_HOME_LOG_TAG, gson.toJson(response))
        unwrapResponse(response, "")
    }

    /**
     * 函数说明：加载小说章节正文数据。
     */
    suspend fun getChapterContent(chapterId: Long): NovelChapter {
        Log.d(NOVEL_HOME_LOG_TAG, "小说章节正文接口地址: GET ${buildApiUrl("app/novel/chapters/$chapterId")}")
        val body = mapOf("chapterId" to chapterId)
        Log.d(NOVEL_HOME_LOG_TAG, "小说章节正文接口参数: path=${gson.toJson(body)}, query={}, body={}")
        val response = apiService.getNovelChapterContent(chapterId)
        Log.d(NOVEL_HOME_LOG_TAG, "小说章节正文接口返回: ${gson.toJson(response)}")
        val data = unwrapResponse(response, "加载章节正文失败")
        // The backend may return the chapter id as chapterId or as id; chapterId is preferred.
        val resolvedChapterId = data.chapterId ?: data.id
        return NovelChapter(
            title = data.title.orEmpty().ifBlank { (data.chapterNo ?: 1).coerceAtLeast(1).toString() },
            content = data.content.orEmpty().ifBlank {
                // Blank content is replaced by a locked-chapter notice only when canRead is
                // explicitly false. A null canRead keeps the blank content.
                if (data.canRead == false) "本章暂不可读，请购买或开通会员后继续阅读。" else ""
            },
            id = resolvedChapterId?.let { "chapter_$it" } ?: "chapter_${data.chapterNo ?: 0}",
            remoteId = resolvedChapterId,
            chapterNo = data.chapterNo ?: 0,
            canRead = data.canRead ?: true,
            isVip = data.isVip.parseBoolean(),
            price = data.price ?: 0,
            isContentLoaded = true
        )
    }

    /**
     * 函数说明：加载小说章节数据。
     */
    suspend fun getChapters(
        bookId: Long
    ): NovelChapterPage {
        Log.d(NOVEL_HOME_LOG_TAG, "小说加载目录接口地址: GET ${buildApiUrl("app/novel/books/$bookId/chapters")}")
        val body = mapOf("bookId" to bookId)
        Log.d(NOVEL_HOME_LOG_TAG, "小说加载目录接口参数: path=${gson.toJson(body)}, query={}, body={}")
        val response = apiService.getNovelChapters(
            id = bookId
        )
        Log.d(NOVEL_HOME_LOG_TAG, "小说加载目录接口返回: ${gson.toJson(response)}")
        val data = unwrapResponse(
            response,
            ""
        )
        val pagination = data.pagination
        // With no pagination block, the page size is the number of chapters returned and the page
        // is 1.
        val responsePageSize = pagination?.pageSize ?: data.chapters.orEmpty().size
        val page = pagination?.page ?: 1
        val total = pagination?.totalItems ?: pagination?.total
        val pageSize = responsePageSize
        // The page size is raised to at least 1 before dividing. An empty chapter list would
        // otherwise divide by 0; the float result would be Infinity, and toInt would turn it into
        // Int.MAX_VALUE pages. For example, 250 chapters at size 100 gives 3 pages.
        val totalPages = pagination?.totalPages ?: total?.let { value ->
            ceil(value / pageSize.coerceAtLeast(1).toFloat()).toInt()
        }
        return NovelChapterPage(
            chapters = data.chapters.orEmpty().map { it.toChapter() },
            page = page,
            pageSize = pageSize,
            total = total,
            totalPages = totalPages
        )
    }

    // 保存章节进度，直接传 chapterId 和 progressPercent。
    /**
     * 函数说明：保存小说阅读进度数据。
     */
    suspend fun saveReadingProgress(
        bookId: Long,
        chapterId: Long,
        chapterNo: Int,
        readPosition: Int,
        progressPercent: Float,
        clientUpdatedAt: String,
        deviceId: String
    ) {
        // Inputs are clamped before sending: the chapter number to at least 1, the position to at
        // least 0, and the percent to the 0–100 range (for example, 120.5 becomes 100).
        val body = NovelReadingProgressRequest(
            bookId = bookId,
            chapterId = chapterId,
            chapterNo = chapterNo.coerceAtLeast(1),
            paragraphIndex = readPosition.coerceAtLeast(0),
            paragraphOffset = 0,
            contentOffset = readPosition.coerceAtLeast(0),
            progressPercent = progressPercent.coerceIn(0f, 100f),
            clientUpdatedAt = clientUpdatedAt,
            deviceId = deviceId
        )
        Log.d(NOVEL_HOME_LOG_TAG, "小说保存阅读进度请求地址: POST ${buildApiUrl("app/novel/reading-progress")}")
        Log.d(NOVEL_HOME_LOG_TAG, "小说保存阅读进度请求参数: query={}, body=${gson.toJson(body)}")
        val response = apiService.saveNovelReadingProgress(body)
        Log.d(NOVEL_HOME_LOG_TAG, "小说保存阅读进度请求返回: ${gson.toJson(response)}")
        unwrapResponse(response, "")
    }

    /**
     * 函数说明：加载小说阅读进度数据。
     */
    suspend fun getReadingProgress(bookId: Long): NovelReadingProgress? {
        Log.d(NOVEL_HOME_LOG_TAG, "小说阅读进度请求地址: GET ${buildApiUrl("app/novel/reading-progress/$bookId")}")
        val response = apiService.getNovelReadingProgress(bookId)
        Log.d(NOVEL_HOME_LOG_TAG, "小说阅读进度请求返回: ${gson.toJson(response)}")
        val data = unwrapResponse(response, "")
        // When the server has no chapter number, there is no saved progress and the method returns
        // null instead of throwing.
        val chapterNo = data.chapterNo ?: return null
        // Converts the server's 1-based chapter number into a 0-based index: chapter 5 becomes 4,
        // and chapter 0 or below becomes 0. The second argument is always 0.
        return NovelReadingProgress(
            (chapterNo - 1).coerceAtLeast(0),
            0
        )
    }

    /**
     * 函数说明：加载小说模块状态数据。
     */
    suspend fun getModuleStatus(): NovelStatusData {
        Log.d(NOVEL_HOME_LOG_TAG, "小说模块状态请求地址: GET ${buildApiUrl("app/novel/status")}")
        val response = apiService.getNovelStatus()
        Log.d(NOVEL_HOME_LOG_TAG, "小说模块状态请求返回: ${gson.toJson(response)}")
        val data = unwrapResponse(response, "加载小说模块状态失败")
        return NovelStatusData(
            module = data.module.orEmpty(),
            status = data.status.orEmpty(),
            companyId = data.tenant?.companyId?.toString().orEmpty(),
            appId = data.tenant?.appId.orEmpty(),
            repositoryCount = data.repositoryCount
        )
    }

    // 解包后端 ApiResponse，失败时抛出服务端消息或默认文案。
    /**
     * 函数说明：处理小说response unwrap数据。
     */
    private fun <T> unwrapResponse(
        response: ApiResponse<T>,
        defaultMessage: String
    ): T {
        val data = response.data
        // Both conditions are required, so a response marked successful but carrying null data
        // also throws. That includes calls whose result is ignored, such as addToBookshelf.
        if (response.isSuccess && data != null) {
            return data
        }
        // The server's message is used when it is non-blank; otherwise the caller's defaultMessage
        // is the exception text.
        throw IllegalStateException(response.msg?.takeIf(String::isNotBlank) ?: defaultMessage)
    }

    // NovelRankingKind 映射到后端的 rankingType。
    private val NovelRankingKind.typeName: String
        get() = when (this) {
            // Gives the rankingType string the backend expects for each kind. toRankingType also
            // uses it as the fallback type when a tab carries no type-like field.
            NovelRankingKind.Recommend -> "RECOMMEND"
            NovelRankingKind.Hot -> "HOT_READ"
            NovelRankingKind.New -> "NEW_BOOK"
            NovelRankingKind.Finished -> "COMPLETED"
            NovelRankingKind.Original -> "ORIGINAL"
            NovelRankingKind.Search -> "HOT_SEARCH"
            NovelRankingKind.Score -> "HIGH_SCORE"
        }

    // Audience 映射到后端的 audience 参数。
    private val Audience.apiName: String
        get() = when (this) {
            // The enum maps to identically spelled strings. It is kept as an explicit when so that
            // a new Audience value will not compile until it is mapped.
            Audience.ALL -> "ALL"
            Audience.MALE -> "MALE"
            Audience.FEMALE -> "FEMALE"
        }

    // 小说详情接口模型转换为 NovelBook。
    /**
     * 函数说明：处理小说摘要 to book数据。
     */
    private fun NovelBookDetailDto.toBook(): NovelBook {
        // The same DTO shape comes from detail, list, bookshelf and history responses, so each
        // field is read with fallbacks between alternative names.
        val resolvedBookId = this.bookId ?: this.id
        val title = this.title.orEmpty().trim()
        val category = this.categoryName.orEmpty().ifBlank {
            when (this.audience?.uppercase(Locale.ROOT)) {
                "FEMALE" -> ""
                "MALE" -> ""
                "ALL" -> ""
                else -> ""
            }
        }
        val status = this.serialStatusText.orEmpty().ifBlank {
            when (this.serialStatus?.uppercase(Locale.ROOT)) {
                "ONGOING" -> ""
                "END" -> ""
                "FINISHED" -> ""
                "SERIALIZING" -> ""
                "COMPLETED" -> ""
                "UPDATING" -> ""
                else -> ""
            }
        }
        // Prefers the preformatted displayScore and falls back to the raw score text.
        val score = this.displayScore.orEmpty().ifBlank { this.score.orEmpty() }.ifBlank { "" }
        // The per-chapter and per-minute coin amounts each accept either of two field names,
        // preferring the reward-prefixed one.
        val normalizedRewardCoins = this.rewardCoinsPerChapter ?: this.coinsPerChapter
        val normalizedCoinsPerMinute = this.rewardCoinsPerMinute ?: this.coinsPerMinute
        // Prefers rewardMode over rewardRule, then trims and lowercases the value so that matching
        // ignores case and padding.
        val explicitRewardMode = this.rewardMode ?: this.rewardRule
        val normalizedRewardMode = explicitRewardMode
            .orEmpty()
            .trim()
            .lowercase(Locale.ROOT)
        val rewardMode = when {
            normalizedRewardMode in setOf("minute", "time", "minutes", "by_minute", "read_time", "duration") ||
                normalizedRewardMode.contains("minute") ||
                normalizedRewardMode.contains("time") ||
                normalizedRewardMode.contains("") ||
                normalizedRewardMode.contains("") -> RewardMode.Minute
            normalizedRewardMode in setOf("chapter", "chapters", "by_chapter") ||
                normalizedRewardMode.contains("chapter") ||
                normalizedRewardMode.contains("") -> RewardMode.Chapter
            else -> if ((normalizedCoinsPerMinute ?: 0) > 0 && (normalizedRewardCoins ?: 0) <= 0) {
                RewardMode.Minute
            } else {
                RewardMode.Chapter
            }
        }
        // A non-blank category becomes the only tag; a blank one leaves the tag list empty.
        val tags = category.takeIf(String::isNotBlank)
            ?.let { listOf(it) }
            .orEmpty()
        val latestChapter = this.latestChapter
        // 依次取最新章节、详情中的章节字段、阅读进度中的章节，最多生成一条章节。
        val mappedTags = if (latestChapter != null) {
            listOf(latestChapter.toChapter())
        } else {
            this.chapterNo?.let { chapterNo ->
                val chapterId = this.chapterId
                listOf(
                    NovelChapter(
                        title = this.chapterTitle.orEmpty().ifBlank { chapterNo.coerceAtLeast(1).toString() },
                        id = chapterId?.let { value -> "chapter_$value" } ?: "chapter_$chapterNo",
                        remoteId = chapterId,
                        chapterNo = chapterNo
                    )
                )
            } ?: this.readingProgress?.let { progress ->
                progress.chapterNo?.let { chapterNo ->
                    val chapterId = progress.chapterId
                    listOf(
                        NovelChapter(
                            title = progress.chapterTitle.orEmpty().ifBlank { chapterNo.coerceAtLeast(1).toString() },
                            id = chapterId?.let { value -> "chapter_$value" } ?: "chapter_$chapterNo",
                            remoteId = chapterId,
                            chapterNo = chapterNo
                        )
                    )
                }
            } ?: emptyList()
        }
        val chapters = mappedTags
        // Takes the first positive value in this order: chapterCount, the highest chapter number
        // in the list, the detail's chapterNo, then the reading-progress chapterNo. For example,
        // with no chapterCount and a latest chapter numbered 42, the total is 42. When none is
        // positive, the total is null.
        val chapterTotal = listOfNotNull(
            this.chapterCount?.takeIf { value -> value > 0 },
            chapters.maxOfOrNull { chapter -> chapter.chapterNo.takeIf { no -> no > 0 } ?: 0 }?.takeIf { value -> value > 0 },
            this.chapterNo?.takeIf { value -> value > 0 },
            this.readingProgress?.chapterNo?.takeIf { value -> value > 0 }
        ).firstOrNull()
        // Picks one of six background/accent color pairs from the title's hash, so the same title
        // always gets the same cover colors across responses.
        val coverColors = listOf(
            listOf(Color(0xFFE7EFFB), Color(0xFF628BE8)),
            listOf(Color(0xFFFFF2E8), Color(0xFFE24E3A)),
            listOf(Color(0xFFF4D6FF), Color(0xFFCE7BFF)),
            listOf(Color(0xFFFFE3C5), Color(0xFFFFB24C)),
            listOf(Color(0xFFE4F4EA), Color(0xFF58AA7A)),
            listOf(Color(0xFFEDE7FF), Color(0xFF7E69D8))
        )[abs(title.hashCode()) % 6]
        return NovelBook(
            id = resolvedBookId?.let { value -> "remote_$value" } ?: title.ifBlank { hashCode().toString() },
            remoteId = resolvedBookId,
            title = title,
            author = this.authorName.orEmpty().ifBlank { this.author.orEmpty() },
            category = category,
            status = status,
            score = score,
            readers = this.displayReadCount.orEmpty()
            .ifBlank { this.readCountText.orEmpty() }
            .ifBlank {
                // The read count is taken from the first source available: preformatted display
                // text, then readCountText, then the numeric readCount, then historyReadCount,
                // each formatted through formatCount.
                this.readCount?.let { formatCount(it, "") }
                    ?: this.historyReadCount?.let { formatCount(it.toLong(), "") }
                    ?: ""
            },
            words = formatCount(wordCount, ""),
            intro = intro.orEmpty(),
            tags = tags,
            reward = when (rewardMode) {
                // The reward label is "+N" only when the amount for the chosen mode is positive.
                // For example, chapter mode with 5 coins shows +5, and 0 or null gives empty text.
                RewardMode.Chapter -> if ((normalizedRewardCoins ?: 0) > 0) {
                    "+$normalizedRewardCoins"
                } else {
                    ""
                }
                RewardMode.Minute -> if ((normalizedCoinsPerMinute ?: 0) > 0) {
                    "+$normalizedCoinsPerMinute"
                } else {
                    ""
                }
            },
            rewardMode = rewardMode,
            rewardCoinsPerChapter = normalizedRewardCoins?.takeIf { value -> value > 0 },
            rewardCoinsPerMinute = normalizedCoinsPerMinute?.takeIf { value -> value > 0 },
            rank = this.rank?.takeIf { value -> value > 0 },
            shortLabel = this.shortLabel.orEmpty().ifBlank { null },
            coverUrl = this.coverUrl.orEmpty().ifBlank { null }?.let { value ->
                normalizeUrl(value)
            } ?: resolvedBookId?.let { value ->
                normalizeUrl("app/novel/books/$value/cover")
            },
            isInBookshelf = isInBookshelf == true || bookshelfId != null,
            lastReadAt = this.lastReadAt.orEmpty().ifBlank { null },
            coverColors = coverColors,
            chapters = chapters,
            chapterTotal = chapterTotal,
            chapterPage = 0,
            chapterPageSize = 1000,
            chapterHasMore = false
        )
    }

    // 按 type/code/key/value/name/label/text 字段将 tab 映射为排行类型。
    /**
     * 函数说明：处理小说标签页 to rankingType数据。
     */
    private fun NovelTabDto.toRankingType(): NovelRankingTypeItem? {
        // The matching key is the first non-null field among type, code, key, value, name, label
        // and text. A non-null but blank field still wins and then matches nothing.
        val key = type ?: code ?: this.key ?: value ?: name ?: label ?: text
        // Uppercasing lets english codes match in any case; the Chinese labels are unaffected. A
        // key that matches none of these returns null, and the tab is dropped.
        val kind = when (key?.uppercase(Locale.ROOT)) {
            "RECOMMEND", "推荐", "推荐榜" -> NovelRankingKind.Recommend
            "HOT", "HOT_READ", "热读", "热读榜" -> NovelRankingKind.Hot
            "NEW_BOOK", "NEW", "NEWEST", "新书", "新书榜" -> NovelRankingKind.New
            "FINISHED", "COMPLETED", "完结", "完结榜" -> NovelRankingKind.Finished
            "ORIGINAL", "原创", "原创榜" -> NovelRankingKind.Original
            "SEARCH", "HOT_SEARCH", "热搜", "热搜榜" -> NovelRankingKind.Search
            "SCORE", "HIGH_SCORE", "高分", "高分榜" -> NovelRankingKind.Score
            else -> null
        } ?: return null
        // The stored type comes only from code-like fields, never from the display fields name,
        // label or text.
        val resolvedType = type ?: code ?: this.key ?: value
        // The label prefers name, then label, then text, then the type. If none is non-blank, the
        // tab is dropped even though its kind matched. For example, a tab with only name = "热读榜"
        // gets kind Hot and label "热读榜".
        val resolvedLabel = name.orEmpty().takeIf(String::isNotBlank) ?: label.orEmpty().takeIf(String::isNotBlank) ?: text.orEmpty().takeIf(String::isNotBlank) ?: resolvedType?.takeIf(String::isNotBlank) ?: return null
        return NovelRankingTypeItem(
            kind = kind,
            type = resolvedType?.takeIf(String::isNotBlank) ?: kind.typeName,
            label = resolvedLabel,
            description = description.orEmpty()
        )
    }

    // 分类 id/name 可能在不同字段名下返回，缺少 id 或名称时忽略。
    /**
     * 函数说明：处理小说分类目录 item数据。
     */
    private fun NovelCategoryDto.toCategoryItem(): NovelCategoryItem? {
        // A category with neither id field is skipped; when both are present, categoryId is
        // preferred.
        if (categoryId == null && this.id == null) return null
        // A name is also required, taken from name and then categoryName, with blank values
        // skipped.
        val resolvedName = name.orEmpty().takeIf(String::isNotBlank) ?: categoryName.orEmpty().takeIf(String::isNotBlank) ?: return null
        return NovelCategoryItem(
            id = categoryId ?: this.id,
            name = resolvedName
        )
    }

    // VIP 字段可能是 Boolean/Int/String，统一解析为 Boolean。
    /**
     * 函数说明：处理parse boolean数据。
     */
    private fun JsonElement?.parseBoolean(): Boolean {
        // A missing field and an explicit JSON null both mean false.
        if (this == null || isJsonNull) return false
        // Objects and arrays make asJsonPrimitive throw. runCatching turns that, and any other
        // conversion error, into false.
        return runCatching {
            val primitive = asJsonPrimitive
            when {
                primitive.isBoolean -> primitive.asBoolean
                // Numbers are truncated by asInt before the test, so 1 is true while 0 and 0.5 are
                // false.
                primitive.isNumber -> primitive.asInt != 0
                // Only "1", "true" and "yes", ignoring case and surrounding spaces, count as true;
                // "0", "no" and any other string are false.
                primitive.isString -> primitive.asString.trim().let { value ->
                    value == "1" || value.equals("true", ignoreCase = true) || value.equals("yes", ignoreCase = true)
                }
                else -> false
            }
        }.getOrDefault(false)
    }

    // 章节摘要转换为正文未加载的 NovelChapter。
    /**
     * 函数说明：处理小说章节摘要 to chapter数据。
     */
    private fun NovelChapterMetaDto.toChapter(): NovelChapter {
        val resolvedChapterId = chapterId ?: id
        // A missing chapter number becomes 0. The title fallback still shows it as 1, because it
        // is raised to at least 1.
        val resolvedChapterNo = chapterNo ?: 0
        val resolvedTitle = title.orEmpty().ifBlank { resolvedChapterNo.coerceAtLeast(1).toString() }
        return NovelChapter(
            title = resolvedTitle,
            content = "章节正文加载中…",
            id = resolvedChapterId?.let { value -> "chapter_$value" } ?: "chapter_$resolvedChapterNo",
            remoteId = resolvedChapterId,
            chapterNo = resolvedChapterNo,
            canRead = canRead ?: true,
            isVip = isVip.parseBoolean(),
            price = price ?: 0,
            isContentLoaded = false
        )
    }

    // 数量不小于 10000 时按 10000 为单位折算显示，非正数返回空文案。
    /**
     * 函数说明：格式化小说count。
     */
    private fun formatCount(value: Long?, unit: String): String {
        // A null count is treated as 0 and so yields empty text.
        val resolvedValue = value ?: 0L
        return when {
            // The count is scaled to units of 10,000. A fractional part below 0.05 is dropped, so
            // 120,000 and 120,400 both show the whole number 12.
            resolvedValue >= 10_000L -> {
                val scaled = resolvedValue / 10_000f
                val whole = scaled.toInt()
                val number = if (scaled - whole < 0.05f) whole.toString() else String.format("", scaled)
                number + "" + unit
            }
            // Counts from 1 to 9,999 are shown as the plain number followed by the unit.
            resolvedValue > 0L -> "$resolvedValue$unit"
            else -> ""
        }
    }

    // 相对路径的图片地址按接口域名补全为完整地址。
    /**
     * 函数说明：处理小说url。
     */
    private fun normalizeUrl(rawUrl: String): String {
        val value = rawUrl.trim()
        // Absolute http and https URLs are returned unchanged apart from trimming.
        if (value.startsWith("http://") || value.startsWith("https://")) return value
        // A protocol-relative URL (one starting with two slashes) is given the https scheme.
        if (value.startsWith("//")) return "https:$value"
        val apiRoot = ServerConfig.API_BASE_URL.trimEnd('/')
        val apiPath = value.trimStart('/')
        val apiUrl = "$apiRoot/$apiPath"
        // If the base URL cannot be parsed, the path is simply appended to the base URL.
        val base = ServerConfig.API_BASE_URL.toHttpUrlOrNull() ?: return apiUrl
        // OkHttp reports the scheme's default port when none is given, so the port appears in the
        // origin only when it is non-default, such as 8080.
        val defaultPort = if (base.scheme == "https") 443 else 80
        val portPart = base.port.takeIf { port -> port != defaultPort }?.let { port -> ":$port" }.orEmpty()
        val origin = "${base.scheme}://${base.host}$portPart"
        // Paths that start with a slash or with "api/" resolve against the server origin, dropping
        // any path in the base URL. Other relative paths are appended to the full base URL.
        return when {
            apiPath.startsWith("api/") -> "$origin/$apiPath"
            value.startsWith("/") -> "$origin/$apiPath"
            else -> apiUrl
        }
    }

    // 拼接接口完整地址。
    /**
     * 函数说明：构建接口地址。
     */
    private fun buildApiUrl(path: String): String {
        // Removing trailing and leading slashes leaves exactly one slash between the base and the
        // path. In this class the result only feeds log messages.
        val baseUrl = ServerConfig.API_BASE_URL.trimEnd('/')
        val apiPath = path.trimStart('/')
        return "$baseUrl/$apiPath"
    }

    // 拼接带 query 参数的完整地址，值为 null 的参数会被忽略。
    /**
     * 函数说明：构建url query。
     */
    private fun buildUrlWithQuery(path: String, query: Map<String, Any?>): String {
        val apiUrl = buildApiUrl(path)
        // Null values are dropped, so optional parameters such as a missing categoryId or keyword
        // do not appear in the logged URL.
        val cleanQuery = query.filterValues { it != null }
        // Entries are joined as key=value pairs separated by "&", in the map's iteration order;
        // values are inserted with toString and are not encoded.
        val queryText = cleanQuery.entries.joinToString("&") { "${it.key}=${it.value}" }
        if (queryText.isBlank()) return apiUrl
        return "$apiUrl?$queryText"
    }
}
