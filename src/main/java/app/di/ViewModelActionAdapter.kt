/*
 * Wraps many view-model actions in one callable object. Each instance holds a receiver and an
 * integer kind, and invoke casts its single argument and the receiver to the types that kind
 * expects, then runs that action. Kinds 0 and 1 use MainViewModel, 2 to 9 NovelViewModel, 10 to 12
 * TeenModeViewModel, 13 and 14 the agent wallet view models, 16 and 17 FoodSearchViewModel, and 18
 * and 19 WithdrawViewModel; kind 15 ignores the receiver. The name and signature passed to the
 * base class describe the reference only and never choose the branch. Batch removals and the
 * search change local state first and then launch server work in viewModelScope.
 */
package app.di

import androidx.lifecycle.viewModelScope
import app.net.AppHelpers
import com.zalratec.app.feature.main.FuliNavigationRequest
import com.zalratec.app.feature.main.MainViewModel
import com.app.feature.novel.NovelBook
import com.app.feature.novel.NovelViewModel
import com.app.feature.novel.ReaderSettings
import com.app.feature.novel.filterHidden
import com.app.feature.novel.historyRefresh
import com.app.feature.novel.searchNovels
import com.app.feature.novel.shelfRefresh
import com.fendano.ysmfxs.feature.teen.TeenModeViewModel
import com.zq.zqbao.data.remote.model.AgentWalletDetailItem
import com.zq.zqbao.data.remote.model.EatSlotData
import com.zq.zqbao.feature.agent.AgentWalletDetailViewModel
import com.zq.zqbao.feature.agent.AgentWalletViewModel2
import com.zq.zqbao.feature.eat.EatViewModel
import com.zq.zqbao.feature.food.FoodSearchViewModel
import com.zq.zqbao.feature.food.deleteFoodRecord
import com.zq.zqbao.feature.fuli.AccountDetailRecordUi
import com.zq.zqbao.feature.fuli.ConfirmWechatResult
import com.zq.zqbao.feature.fuli.FuliDestination
import com.zq.zqbao.feature.fuli.WithdrawViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// Bound function reference that dispatches on [kind] to the matching view-model action.
class ViewModelActionAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    /**
     * Builds a reference for a NovelViewModel kind, taking its name and signature from the
     * companion tables. Kinds with no entry there, such as 2, get the progressFor entries. The
     * arity of 1 matches invoke's single argument.
     */
    constructor(viewModel: NovelViewModel, kind: Int) : this(
        1,
        viewModel,
        NovelViewModel::class.java,
        novelMethodName(kind),
        novelMethodSignature(kind),
        0,
        kind
    )

    /**
     * Fixes the kind to 9, the reader-settings branch, so the receiver must be a NovelViewModel
     * when invoked or the cast there throws ClassCastException.
     */
    constructor(receiver: Any?) : this(
        1,
        receiver,
        NovelViewModel::class.java,
        "updateReaderSettings",
        "updateReaderSettings(Lkotlin/jvm/functions/Function1;)V",
        0,
        9
    )

    /**
     * Every branch casts both argument and receiver without checking, so a receiver or argument
     * that does not fit the kind throws ClassCastException. The casts to Set and to a function
     * type in kinds 4, 6 and 9 cannot be checked because of type erasure, which is the warning
     * suppressed here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any? {
        // Each branch returns Unit except kinds 2 and 15, which return a computed value.
        when (kind) {
            0 -> {
                val message = argument as String
                val viewModel = receiver as MainViewModel
                // Assigns a copy in which only errorMessage changes, so adState holds a new value
                // for its observers.
                viewModel.adState.value = viewModel.adState.value.copy(errorMessage = message)
                return Unit
            }
            1 -> {
                val destination = argument as FuliDestination
                val viewModel = receiver as MainViewModel
                // nanoTime gives each request a different requestId, so two requests for the same
                // destination are still unequal values.
                viewModel.fuliNavigation.value = FuliNavigationRequest(
                    destination = destination,
                    requestId = System.nanoTime()
                )
                // The tab is switched only after the navigation request has been stored.
                viewModel.selectTab(2)
                return Unit
            }
            2 -> {
                val bookId = argument as String
                // Returns the progress from readReadingProgress unchanged to the caller.
                return (receiver as NovelViewModel).readReadingProgress(bookId)
            }
            3 -> {
                val bookId = argument as String
                (receiver as NovelViewModel).removeFromBookshelf(bookId)
                return Unit
            }
            4 -> {
                val bookIds = argument as Set<String>
                val viewModel = receiver as NovelViewModel
                // An empty set returns before any write, tracking event or toast.
                if (bookIds.isEmpty()) {
                    return Unit
                }
                val localBefore = viewModel.bookshelfIds.value
                // Set subtraction ignores ids that are not on the shelf, e.g. shelf {a, b, c}
                // minus {b, x} gives {a, c}.
                val localAfter = localBefore - bookIds
                // The new id set is persisted first and then published in memory.
                viewModel.persistBookshelfIds(localAfter)
                viewModel.bookshelfIds.value = localAfter
                // Only ids that findBook resolves to a book with a remoteId reach the server, and
                // distinct sends a shared remote id once even if two local ids map to it.
                val remoteBookIds = bookIds
                    .mapNotNull { viewModel.findBook(it)?.remoteId }
                    .distinct()
                // The shown shelf list drops the books at once, before any server call, so the
                // screen does not wait on the network.
                viewModel.uiState.update { remote ->
                    remote.copy(bookshelfBooks = remote.bookshelfBooks.filterNot { book -> book.id in bookIds })
                }
                viewModel.syncBookshelfFlags(localAfter)
                viewModel.trackEvent(
                    "批量移出书架",
                    "小说书架",
                    extra = mapOf("bookCount" to bookIds.size)
                )
                // With no remote ids the removal stays local, and the toast below is still shown.
                if (remoteBookIds.isNotEmpty()) {
                    viewModel.run {
                        // On success the shelf reloads from the server; on failure the local
                        // removal is kept and only the error message is toasted, empty if the
                        // error has none.
                        this.viewModelScope.launch {
                            runCatching {
                                novelRepository.batchRemoveFromBookshelf(remoteBookIds)
                            }.onSuccess {
                                shelfRefresh()
                            }.onFailure { error ->
                                showToast(error.message.orEmpty())
                            }
                        }
                    }
                }
                // Shows the count of requested ids, not of those actually on the shelf or sent to
                // the server.
                viewModel.showToast("已移出${bookIds.size}本")
                return Unit
            }
            5 -> {
                val book = argument as NovelBook
                (receiver as NovelViewModel).addToBookshelf(book)
                return Unit
            }
            6 -> {
                val bookIds = argument as Set<String>
                val viewModel = receiver as NovelViewModel
                if (bookIds.isEmpty()) {
                    return Unit
                }
                // The removed ids are added to the view model's removed-history set before any
                // list is filtered.
                viewModel.removedHistoryBookIds += bookIds
                val remoteBookIds = bookIds
                    .mapNotNull { viewModel.findBook(it)?.remoteId }
                    .distinct()
                // The ids are hidden from every book list, not only history: historyBooks drops
                // them with filterNot, and the other lists go through filterHidden.
                viewModel.uiState.update { remote ->
                    remote.copy(
                        books = remote.books.filterHidden(bookIds),
                        homeBooks = remote.homeBooks.filterHidden(bookIds),
                        rankingPreviewBooks = remote.rankingPreviewBooks.filterHidden(bookIds),
                        rankingBooks = remote.rankingBooks.filterHidden(bookIds),
                        bookshelfBooks = remote.bookshelfBooks.filterHidden(bookIds),
                        historyBooks = remote.historyBooks.filterNot { book -> book.id in bookIds },
                        searchResults = remote.searchResults.filterHidden(bookIds)
                    )
                }
                viewModel.trackEvent(
                    "批量删除浏览历史",
                    "浏览历史",
                    extra = mapOf("bookCount" to bookIds.size)
                )
                // Follows the shelf pattern: the server call runs in viewModelScope, history
                // reloads on success, and only the error message is toasted on failure.
                if (remoteBookIds.isNotEmpty()) {
                    viewModel.run {
                        this.viewModelScope.launch {
                            runCatching {
                                novelRepository.batchRemoveFromHistory(remoteBookIds)
                            }.onSuccess {
                                historyRefresh()
                            }.onFailure { error ->
                                showToast(error.message.orEmpty())
                            }
                        }
                    }
                }
                // The count is the number of requested ids, shown before the server answers.
                viewModel.showToast("已删除${bookIds.size}条历史")
                return Unit
            }
            7 -> {
                val query = argument as String
                val viewModel = receiver as NovelViewModel
                // Trimming first makes a query of only spaces count as blank, so it clears results
                // instead of searching.
                val normalized = query.trim()
                if (normalized.isBlank()) {
                    // Clearing also resets isSearchLoading, so an earlier search's loading flag
                    // does not stay on.
                    viewModel.uiState.update { remote ->
                        remote.copy(searchResults = emptyList(), isSearchLoading = false)
                    }
                    viewModel.trackEvent("清空搜索词", "小说搜索")
                } else {
                    viewModel.trackEvent("提交搜索", "小说搜索", extra = mapOf("keyword" to normalized))
                    // isSearchLoading is set before the coroutine starts, so the UI shows loading
                    // before the first result arrives.
                    viewModel.uiState.update { it.copy(isSearchLoading = true) }
                    viewModel.run {
                        // Passes the launched coroutine's scope, the view model and the trimmed
                        // query to searchNovels.
                        this.viewModelScope.launch { searchNovels(this, viewModel, normalized) }
                    }
                }
                return Unit
            }
            8 -> {
                val query = argument as String
                val viewModel = receiver as NovelViewModel
                val normalized = query.trim()
                if (normalized.isBlank()) {
                    return Unit
                }
                // Keeps at most 10 keywords, newest last: a case-insensitive match is removed and
                // the keyword appended, e.g. [a, Cat, b] with "cat" becomes [a, b, cat].
                val recentKeywords = (
                    viewModel.searchHistory.value
                        .filterNot { it.equals(normalized, ignoreCase = true) } + listOf(normalized)
                    ).takeLast(10)
                // Memory is updated first, then the same list is saved.
                viewModel.searchHistory.value = recentKeywords
                viewModel.saveSearchHistory(recentKeywords)
                return Unit
            }
            9 -> {
                // The argument maps old settings to new ones and is passed on unchanged.
                val action = argument as (ReaderSettings) -> ReaderSettings
                (receiver as NovelViewModel).onReaderSettingsChanged(action)
                return Unit
            }
            10 -> {
                // Kinds 10 to 12 each store the given string as the error of one PIN field:
                // verify, confirm and new.
                val input = argument as String
                (receiver as TeenModeViewModel).uiState.update {
                    it.copy(verifyPinError = input)
                }
                return Unit
            }
            11 -> {
                val input = argument as String
                (receiver as TeenModeViewModel).uiState.update {
                    it.copy(confirmPinError = input)
                }
                return Unit
            }
            12 -> {
                val input = argument as String
                (receiver as TeenModeViewModel).uiState.update {
                    it.copy(newPinError = input)
                }
                return Unit
            }
            13 -> {
                // Casting to Number accepts a boxed Int or Long; toInt truncates larger values.
                val index = (argument as Number).toInt()
                (receiver as AgentWalletViewModel2).selectTab(index)
                return Unit
            }
            14 -> {
                (receiver as AgentWalletDetailViewModel).onWechatConfirmClick(argument as AgentWalletDetailItem)
                return Unit
            }
            15 -> {
                val slot = argument as EatSlotData
                // The receiver is unused here; the slot is mapped by EatViewModel and the result
                // returned.
                return EatViewModel.toSlotUi(slot)
            }
            16 -> {
                val recordId = (argument as Number).toLong()
                val viewModel = receiver as FoodSearchViewModel
                // Ids of zero or less are ignored.
                if (recordId <= 0L) {
                    return Unit
                }
                // A record already marked as deleting is skipped, so a repeated request starts no
                // second delete for that id.
                if (recordId in viewModel.uiState.value.deletingRecordIds) {
                    return Unit
                }
                viewModel.run {
                    this.viewModelScope.launch { deleteFoodRecord(recordId) }
                }
                return Unit
            }
            17 -> {
                val query = argument as String
                val viewModel = receiver as FoodSearchViewModel
                val normalized = query.trim()
                if (normalized.isBlank()) {
                    return Unit
                }
                val state = viewModel.uiState.value
                // Removes the keyword case-insensitively from local history, e.g. history [Rice,
                // egg] with query "rice" leaves [egg].
                val previousSearches = state.localHistoryKeywords
                    .filterNot { it.equals(normalized, ignoreCase = true) }
                // The history and the deleted keywords are saved first, before the in-memory state
                // is updated. The keyword joins the deleted ones, so the server's history does not
                // bring it back on the next page load.
                val deletedKeywords = FoodSearchViewModel.mergeKeywords(
                    viewModel.repository.getDeletedSearchKeywords(),
                    listOf(normalized)
                )
                viewModel.repository.saveKeywords(previousSearches)
                viewModel.repository.saveDeletedSearchKeywords(deletedKeywords)
                val response = state.pageData
                val config = response?.config
                // The copy inside pageData.config is replaced only when both pageData and config
                // exist; otherwise pageData is left as it is and only the local history changes.
                viewModel._state.update { current ->
                    current.copy(
                        pageData = if (response != null && config != null) {
                            // The same trimmed list also replaces historyKeywords in the page
                            // config, so both copies match.
                            response.copy(config = config.copy(historyKeywords = previousSearches))
                        } else {
                            response
                        },
                        localHistoryKeywords = previousSearches
                    )
                }
                return Unit
            }
            18 -> {
                // The status arrives as any Number and is narrowed to Int before selectStatus.
                val processStatus = (argument as Number).toInt()
                (receiver as WithdrawViewModel).selectStatus(processStatus)
                return Unit
            }
            19 -> {
                val detail = argument as AccountDetailRecordUi
                val viewModel = receiver as WithdrawViewModel
                // Event 10047 is reported before any check and records the id, the status and
                // whether a confirm query is present.
                viewModel.reportEvent(
                    messageCode = 10047,
                    detail = "recordId=${detail.id},status=${detail.processStatus},hasQuery=${!detail.wechatConfirmQuery.isNullOrBlank()}"
                )
                val confirmQuery = detail.wechatConfirmQuery?.trim().orEmpty()
                // A missing or blank query fails without calling the helper; otherwise the
                // helper's isError picks failure or success, and its message is kept either way.
                val confirmResult = if (confirmQuery.isBlank()) {
                    ConfirmWechatResult(message = "确认参数缺失，请稍后重试", successToast = false)
                } else {
                    val result = viewModel.wechatHelper.confirm(confirmQuery)
                    if (result.isError) {
                        ConfirmWechatResult(message = result.message, successToast = false)
                    } else {
                        ConfirmWechatResult(message = result.message, successToast = true)
                    }
                }
                // Success messages go to successEvents and failures to errorEvents.
                if (confirmResult.successToast) {
                    viewModel.successEvents.a(confirmResult.message)
                } else {
                    viewModel.errorEvents.a(confirmResult.message)
                }
                return Unit
            }
            else -> {
                // Every kind outside 0 to 19 treats the argument as a nullable Throwable and
                // passes it to the receiver's j method.
                val error = argument as Throwable?
                (receiver as h5.f0_2).j(error)
                return Unit
            }
        }
    }

    /**
     * Lookup tables used only by the NovelViewModel constructor to give the reference a name and
     * JVM signature per kind.
     */
    private companion object {
        /**
         * Kinds without an entry, including 2, fall back to progressFor.
         */
        fun novelMethodName(kind: Int): String = when (kind) {
            3 -> "removeFromBookshelf"
            4 -> "batchRemoveFromBookshelf"
            5 -> "addToBookshelf"
            6 -> "batchRemoveHistory"
            7 -> "searchRemoteBooks"
            8 -> "recordSearchKeyword"
            else -> "progressFor"
        }

        /**
         * Each kind here must pair with the same kind in novelMethodName; the strings encode
         * parameter and return types as JVM descriptors.
         */
        fun novelMethodSignature(kind: Int): String = when (kind) {
            3 -> "removeFromBookshelf(Ljava/lang/String;)V"
            4 -> "batchRemoveFromBookshelf(Ljava/util/Set;)V"
            5 -> "addToBookshelf(Lcom/fendano/ysmfxs/feature/novel/NovelBook;)V"
            6 -> "batchRemoveHistory(Ljava/util/Set;)V"
            7 -> "searchRemoteBooks(Ljava/lang/String;)V"
            8 -> "recordSearchKeyword(Ljava/lang/String;)V"
            else -> "progressFor(Ljava/lang/String;)Lcom/fendano/ysmfxs/feature/novel/NovelReadingProgress;"
        }
    }
}
