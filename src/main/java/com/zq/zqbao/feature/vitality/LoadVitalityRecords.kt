/*
 * Loads one page of vitality records into the view model's flows. When resetting it replaces the
 * list; otherwise it appends to it. The loading flag is raised before the request and lowered
 * after it. Each item becomes a VitalityRecord with a signed amount, and the page counter only
 * advances after a non-empty page. A failed response or an exception stops paging, and clears the
 * list only when resetting.
 */
package com.zq.zqbao.feature.vitality

internal suspend fun loadVitalityRecords(
    viewModel: VitalityViewModel,
    reset: Boolean,
) {
    if (reset) {
        viewModel.page = 1
    }
    viewModel.mutableLoading.value = true
    // The view model's first load and the screen's refresh both ask for page 1 at once; each
    // advances from the page it asked for, so the next one is page 2 either way.
    val requestedPage = viewModel.page
    try {
        val response = viewModel.apiService.getVitalityRecords(
            page = requestedPage,
            pageSize = viewModel.pageSize,
        )
        if (response.isSuccess && response.data != null) {
            val data = response.data!!
            val mappedItems = data.list.map { item ->
                VitalityRecord(
                    id = item.id,
                    title = item.titleText(),
                    date = item.createdAt,
                    amount = when (item.direction) {
                        // Direction 2 makes the amount negative, so 5 becomes -5; any other
                        // direction keeps it positive.
                        2 -> -item.amount.toInt()
                        else -> item.amount.toInt()
                    },
                )
            }
            if (reset) {
                viewModel.mutableItems.value = mappedItems
            } else {
                viewModel.mutableItems.value = viewModel.mutableItems.value + mappedItems
            }
            viewModel.mutableHasMore.value = data.hasMore(viewModel.pageSize)
            // An empty page leaves page where it was, so the next load asks for the same page
            // again.
            if (mappedItems.isNotEmpty()) viewModel.page = requestedPage + 1
        } else {
            if (reset) viewModel.mutableItems.value = emptyList()
            // Setting hasMore to false makes loadMore return early until a refresh succeeds.
            viewModel.mutableHasMore.value = false
        }
    } catch (_: Exception) {
        if (reset) viewModel.mutableItems.value = emptyList()
        viewModel.mutableHasMore.value = false
    }
    viewModel.mutableLoading.value = false
}
