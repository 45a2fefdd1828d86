/*
 * Repeatedly fetches the lowest page from 1 to totalPages that is missing from loadedPages and
 * applies it to the view model. It stops when no page is missing or a request fails.
 */
package com.zq.zqbao.feature.caipu

class VideoPrefetcher(
    private val viewModel: CaipuFeedViewModel
) {
    suspend fun prefetch() {
        while (true) {
            val nextPage = (1..viewModel.totalPages).firstOrNull { !viewModel.loadedPages.contains(it) } ?: break
            val result = viewModel.feedRepository.getVideoList(
                page = nextPage,
                size = viewModel.pageSize,
                isPage = false
            )
            result.onFailure {
                // Log message only; nothing is printed.
                "prefetch video page failed: page=$nextPage"
                // This return leaves prefetch entirely, so no later page is tried after a failure.
                return
            }
            val pageData = result.getOrThrow()
            viewModel.applyFeedResponse(pageData)
        }
    }
}
