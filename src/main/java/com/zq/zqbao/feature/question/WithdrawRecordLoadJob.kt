/*
 * Loads one page of withdraw records into the view model's state, replacing the list on refresh or
 * appending on load-more. Each outcome is reported through trackQuestionAlert. recordLoading is
 * set to true before the request and cleared after the result is handled. recordPage moves forward
 * only when a page actually returns records. A failed refresh puts a fixed sample list in place
 * and stops further paging, while a failed load-more leaves the list as it was.
 */
package com.zq.zqbao.feature.question

import com.zq.zqbao.data.remote.model.WithdrawRecordItem

internal suspend fun QuestionViewModel.WithdrawRecordLoadJob(refresh: Boolean) {
    recordLoading.value = true
    // A refresh always requests page 1. Load-more requests recordPage, so after pages 1 and 2 it
    // asks for page 3.
    val targetPage = if (refresh) 1 else recordPage
    repository.getWithdrawRecords(
        page = targetPage,
        pageSize = withdrawPageSize
    ).onSuccess { response ->
        val newRecords = response.list
        // Load-more keeps the existing rows and adds the new page after them.
        val mergedRecords = if (refresh) newRecords else recordList.value + newRecords
        recordList.value = mergedRecords
        recordHasMore.value = response.hasMore
        // An empty page leaves recordPage unchanged, so the next load-more asks for the same page
        // again.
        if (newRecords.isNotEmpty()) {
            recordPage = targetPage + 1
        }
        trackQuestionAlert(
            action = if (refresh) "record_load_success" else "record_load_more_success",
            extra = "page=$targetPage,count=${newRecords.size},hasMore=${response.hasMore}"
        )
    }.onFailure { throwable ->
        trackQuestionAlert(
            action = if (refresh) "record_load_fail" else "record_load_more_fail",
            extra = "page=$targetPage,message=${normalizeComma(throwable.message)}"
        )
        // 接口异常且为首屏刷新时注入 Mock 数据
        if (refresh) {
            // fromScore rises by 0.5 per row, so id 1 gets 1.39 and id 3 gets 2.39. fromUserLevel
            // is always 1.
            val mockRecords = listOf(
                Triple(1, 1, "2025-12-23 16:58:22"),
                Triple(1, 0, "2025-12-22 14:30:15"),
                Triple(0, 0, "2025-12-21 09:12:44"),
                Triple(2, 1, "2025-12-20 18:55:03"),
                Triple(1, 1, "2025-12-19 11:23:37"),
                Triple(1, 0, "2025-12-18 20:10:09"),
                Triple(0, 0, "2025-12-17 08:45:56"),
                Triple(1, 1, "2025-12-16 15:33:21"),
                Triple(2, 0, "2025-12-15 13:07:48"),
                Triple(1, 1, "2025-12-14 10:00:00"),
            ).mapIndexed { idx, record ->
                val (toUserLevel, toIsVip, createTime) = record
                WithdrawRecordItem(
                    id = idx + 1,
                    fromScore = 1.39 + idx * 0.5,
                    fromUserLevel = 1,
                    toUserLevel = toUserLevel,
                    toIsVip = toIsVip,
                    createTime = createTime
                )
            }
            recordList.value = mockRecords
            // hasMore is set to false so no load-more runs against the sample list.
            recordHasMore.value = false
        }
    }
    // Cleared once the result has been handled, on success and failure alike.
    recordLoading.value = false
}
