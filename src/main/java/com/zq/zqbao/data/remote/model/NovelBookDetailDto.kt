/*
 * Describes a novel book as the remote API returns it, for Gson to fill from JSON. It gathers
 * book, reward, chapter, reading-progress and bookshelf keys in one flat type, so a response that
 * carries only some of them leaves the rest null. Every property is nullable and defaults to null,
 * so callers must handle null for each one. Several keys also accept a list of alternate
 * spellings, so differently named keys in a payload land in the same property.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor,
 * which Gson can use before setting the keys it finds. A property with alternates matches its
 * primary name or any alternate; if one JSON object holds more than one of them, the value read
 * last wins, so {"cover":"a","coverUrl":"b"} yields coverUrl = "b". Paired keys such as bookId and
 * id, or author and authorName, stay separate properties, and nothing here picks between them.
 * isPinned is kept as a raw JsonElement, so a boolean, number or string all parse, while the
 * numeric properties make the whole parse fail on non-numeric text.
 */
data class NovelBookDetailDto(
    @SerializedName("bookId") val bookId: Long? = null,
    @SerializedName("id") val id: Long? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("authorName") val authorName: String? = null,
    @SerializedName("author") val author: String? = null,
    @SerializedName(
        value = "coverUrl",
        alternate = [
            "cover_url",
            "cover",
            "coverImage",
            "coverImageUrl",
            "imageUrl",
            "picUrl",
            "thumbUrl",
            "poster",
            "bookCover"
        ]
    ) val coverUrl: String? = null,
    @SerializedName("intro") val intro: String? = null,
    @SerializedName("categoryId") val categoryId: Long? = null,
    @SerializedName("categoryName") val categoryName: String? = null,
    @SerializedName("audience") val audience: String? = null,
    @SerializedName("serialStatus") val serialStatus: String? = null,
    @SerializedName("serialStatusText") val serialStatusText: String? = null,
    @SerializedName("score") val score: String? = null,
    @SerializedName("displayScore") val displayScore: String? = null,
    @SerializedName("readCount") val readCount: Long? = null,
    @SerializedName("readCountText") val readCountText: String? = null,
    @SerializedName("displayReadCount") val displayReadCount: String? = null,
    @SerializedName("wordCount") val wordCount: Long? = null,
    @SerializedName(
        value = "chapterCount",
        alternate = [
            "chapter_count",
            "chaptersCount",
            "chapters_count",
            "totalChapter",
            "totalChapters",
            "total_chapter",
            "total_chapters",
            "totalChapterCount",
            "total_chapter_count",
            "chapterTotal",
            "chapter_total",
            "chapterNum",
            "chapter_num",
            "chaptersNum",
            "chapters_num",
            "chapterSize",
            "chapter_size"
        ]
    ) val chapterCount: Int? = null,
    @SerializedName("rank") val rank: Int? = null,
    @SerializedName("shortLabel") val shortLabel: String? = null,
    @SerializedName(
        value = "rewardMode",
        alternate = ["reward_mode", "rewardType", "reward_type", "rewardStrategy", "reward_strategy"]
    ) val rewardMode: String? = null,
    @SerializedName(
        value = "rewardRule",
        alternate = ["reward_rule", "rewardConfig", "reward_config"]
    ) val rewardRule: String? = null,
    @SerializedName(
        value = "rewardCoinsPerChapter",
        alternate = ["reward_coins_per_chapter"]
    ) val rewardCoinsPerChapter: Int? = null,
    @SerializedName(
        value = "rewardCoinsPerMinute",
        alternate = ["reward_coins_per_minute"]
    ) val rewardCoinsPerMinute: Int? = null,
    @SerializedName(
        value = "coinsPerChapter",
        alternate = ["coins_per_chapter", "chapterRewardCoins", "chapter_reward_coins"]
    ) val coinsPerChapter: Int? = null,
    @SerializedName(
        value = "coinsPerMinute",
        alternate = ["coins_per_minute", "minuteRewardCoins", "minute_reward_coins"]
    ) val coinsPerMinute: Int? = null,
    @SerializedName("latestChapter") val latestChapter: NovelChapterMetaDto? = null,
    @SerializedName("chapterId") val chapterId: Long? = null,
    @SerializedName("chapterNo") val chapterNo: Int? = null,
    @SerializedName("chapterTitle") val chapterTitle: String? = null,
    @SerializedName("progressPercent") val progressPercent: Float? = null,
    @SerializedName("historyReadCount") val historyReadCount: Int? = null,
    @SerializedName("readDurationSeconds") val readDurationSeconds: Long? = null,
    @SerializedName("lastAction") val lastAction: String? = null,
    @SerializedName("isInBookshelf") val isInBookshelf: Boolean? = null,
    @SerializedName("isOriginal") val isOriginal: Boolean? = null,
    @SerializedName("tags") val tags: List<String>? = null,
    @SerializedName("publishedAt") val publishedAt: String? = null,
    @SerializedName("lastChapterUpdatedAt") val lastChapterUpdatedAt: String? = null,
    @SerializedName("badges") val badges: List<NovelBadgeDto>? = null,
    @SerializedName("rankText") val rankText: String? = null,
    @SerializedName("readingProgress") val readingProgress: NovelReadingProgressDto? = null,
    @SerializedName("bookshelfId") val bookshelfId: Long? = null,
    @SerializedName("isPinned") val isPinned: JsonElement? = null,
    @SerializedName("sort") val sort: Int? = null,
    @SerializedName("addedAt") val addedAt: String? = null,
    @SerializedName("lastReadAt") val lastReadAt: String? = null,
    @SerializedName("tag") val tag: String? = null
)
