package com.zq.zqbao.feature.caipu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zq.zqbao.data.remote.model.CaipuCategoryInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CaipuListViewModel(
    val repository: CaipuRemoteDataSource,
) : ViewModel() {
    /**
     * Arguments are positional, so they must follow CaipuCategoryListUiState's constructor order;
     * reordering its fields silently changes what these values mean.
     */
    val _uiState = MutableStateFlow(
        CaipuCategoryListUiState(true, false, false, CaipuCategoryInfo(), emptyList(), 0, 1, 10, false, null)
    )
    val uiStateFlow: kotlinx.coroutines.flow.StateFlow<CaipuCategoryListUiState> =
        _uiState.asStateFlow()
    var lastRefreshTime: Long? = null
    var hasMore = false
    var sortOrder: String = "default"
    var pageSize: Int = 20

    /**
     * Each call starts its own coroutine in viewModelScope, cancelled when the ViewModel is
     * cleared; overlapping calls are not serialized here.
     */
    public fun loadPage(page: Int, append: Boolean, isRefresh: Boolean) {
        viewModelScope.launch { loadCaipuList(page, append, isRefresh) }
    }
}
