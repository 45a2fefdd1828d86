/*
 * Runs one of six view-model actions, chosen by variant: set the home title, pull-to-refresh the
 * home page, load the next page of good books, query chest status for home or shelf, or refresh
 * the bookshelf. The actions share the view model's uiState flow and its job fields (loadMoreJob,
 * shelfRefreshJob, historyRefreshJob). Those fields are checked before new work starts, so
 * repeated taps do not stack duplicate jobs.
 */
package com.app.feature.novel;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class NovelViewModelAction implements Function0 {
    public final int variant;
    public final NovelViewModel viewModel;

    public NovelViewModelAction(NovelViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.viewModel.setTitle("小说首页");
                return Unit.INSTANCE;
            case 1:
                NovelViewModel homeModel = this.viewModel;
                // The order matters: the pending refresh is dropped and any load-more job is
                // cancelled before paging is reset. The fresh first page then starts from a
                // cleared paging state.
                homeModel.pendingRefresh = null;
                Job runningJob = homeModel.loadMoreJob;
                if (runningJob != null) {
                    runningJob.cancel(null);
                }
                homeModel.resetPaging();
                // The trailing 124 is the defaults mask for the omitted arguments; only the reason
                // and page tag strings are passed.
                NovelViewModel.loadPage$default(homeModel, "下拉刷新首页", "小说首页", null, null, null, null, null, 124);
                NovelViewModel.refreshLists(homeModel);
                // The refreshing flag is set after the loads are requested, so the indicator shows
                // while they run.
                homeModel.setRefreshing(true);
                return Unit.INSTANCE;
            case 2:
                NovelViewModel pagingModel = this.viewModel;
                MutableStateFlow mutableStateFlow = pagingModel.uiState;
                NovelRemoteUiState novelRemoteUiState = (NovelRemoteUiState) mutableStateFlow.getValue();
                // A load is skipped if a page is already loading, if more good books are already
                // loading, or if there are no more pages.
                if (!novelRemoteUiState.isLoading() && !novelRemoteUiState.isGoodBooksLoadingMore() && novelRemoteUiState.getGoodBooksHasMore()) {
                    Job pagingJob = pagingModel.loadMoreJob;
                    if (pagingJob == null || !pagingJob.isActive()) {
                        // The next page is computed from the snapshot read before the flag is set;
                        // for example, a current page of 3 requests page 4.
                        int nextPage = novelRemoteUiState.getGoodBooksPage() + 1;
                        Object value;
                        // Retry until the "loading more" flag is stored atomically
                        while (!mutableStateFlow.compareAndSet(value = mutableStateFlow.getValue(), NovelRemoteUiState.copy$default((NovelRemoteUiState) value, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, null, null, 0, 0, false, null, null, null, null, null, null, null, false, true, false, false, null, null, -268435457, 0))) {
                        }
                        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(pagingModel);
                        // The returned Job is stored in loadMoreJob, so the isActive check above
                        // blocks a second load while this one runs.
                        pagingModel.loadMoreJob = BuildersKt.z(viewModelScope, null, null, new LoadMorePagesJob(pagingModel, novelRemoteUiState.getSelectedGender(), novelRemoteUiState.getSelectedRankingKind(), nextPage, null), 3);
                    }
                }
                return Unit.INSTANCE;
            case 3:
                NovelViewModel homeChestModel = this.viewModel;
                // Home and shelf chest queries differ only in the page tag string they pass.
                BuildersKt.z(ViewModelKt.getViewModelScope(homeChestModel), null, null, new ChestStatusQuery(homeChestModel, "小说首页", null), 3);
                return Unit.INSTANCE;
            case 4:
                NovelViewModel shelfChestModel = this.viewModel;
                BuildersKt.z(ViewModelKt.getViewModelScope(shelfChestModel), null, null, new ChestStatusQuery(shelfChestModel, "小说书架", null), 3);
                return Unit.INSTANCE;
            default:
                NovelViewModel shelfModel = this.viewModel;
                shelfModel.setTitle("小说书架");
                shelfModel.resetPaging();
                Job shelfJob = shelfModel.shelfRefreshJob;
                // A new shelf refresh starts only when none exists or the last one has finished.
                // The same rule applies to the history refresh below.
                if (shelfJob == null || !shelfJob.isActive()) {
                    shelfModel.shelfRefreshJob = BuildersKt.z(ViewModelKt.getViewModelScope(shelfModel), null, null, new ShelfRefreshCoroutine(shelfModel, null), 3);
                }
                Job historyJob = shelfModel.historyRefreshJob;
                if (historyJob == null || !historyJob.isActive()) {
                    shelfModel.historyRefreshJob = BuildersKt.z(ViewModelKt.getViewModelScope(shelfModel), null, null, new HistoryRefreshCoroutine(shelfModel, null), 3);
                }
                return Unit.INSTANCE;
        }
    }
}
