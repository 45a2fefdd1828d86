package com.zq.zqbao.feature.vitality

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.compose.dispatch.EventReporter
import com.zq.zqbao.data.local.db.dao.UserDao
import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.local.db.entity.UserEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The internal mutable flows and page are written by the loader functions in this package. The UI
 * only sees the read-only views.
 */
class VitalityViewModel(
    internal val userDao: UserDao,
    internal val apiService: ApiService,
    @Suppress("UnusedPrivateMember")
    val eventTracker: EventReporter,
) : ViewModel() {

    internal val mutableUser = MutableStateFlow<UserEntity?>(null)
    val user: StateFlow<UserEntity?> = mutableUser.asStateFlow()

    internal val mutableItems = MutableStateFlow<List<VitalityRecord>>(emptyList())

    val items: StateFlow<List<VitalityRecord>> = mutableItems.asStateFlow()

    internal val mutableLoading = MutableStateFlow(false)

    val loading: StateFlow<Boolean> = mutableLoading.asStateFlow()

    /**
     * Starts true so the first page counts as loadable before any response.
     */
    internal val mutableHasMore = MutableStateFlow(true)

    val hasMore: StateFlow<Boolean> = mutableHasMore.asStateFlow()

    /**
     * 1-based number of the next page to request.
     */
    internal var page = 1

    internal val pageSize = 10

    init {
        // Both coroutines belong to viewModelScope and stop when the ViewModel is cleared.
        viewModelScope.launch { observeCurrentUser(this@VitalityViewModel) }
        viewModelScope.launch { loadVitalityRecords(this@VitalityViewModel, reset = true) }
    }

    /** Reloads the records from page 1. */
    fun refresh() {
        viewModelScope.launch { loadVitalityRecords(this@VitalityViewModel, reset = true) }
    }

    /** Loads the next page, unless one is loading or the last page was reached. */
    fun loadMore() {
        if (mutableLoading.value || !mutableHasMore.value) return
        viewModelScope.launch { loadVitalityRecords(this@VitalityViewModel, reset = false) }
    }

    /** Back from the page: the view model keeps nothing to stop, so it hands straight on. */
    fun switchBackgroundTask(onBack: () -> Unit) {
        onBack()
    }

    /** The view model holds no dialog of its own; the screen's flag shows the info dialog. */
    fun dismissDialog() = Unit
}
