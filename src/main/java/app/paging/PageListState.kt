package app.paging

/**
 * One paged list as a screen shows it: the items loaded so far, the last page loaded and the
 * loading flags. hasMore starts true, so the first page is always asked for.
 */
data class PageListState<T>(
    val items: List<T> = emptyList(),
    val currentPage: Int = 1,
    val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val hasMore: Boolean = true,
    val isEmpty: Boolean = false,
    val errorMessage: String? = null,
    val isRefreshing: Boolean = false,
)
