/*
 * Decides, each time it runs, what happens to a pending request to open the book whose id is held
 * in keyword. It drops the request when lastKeyword names a different tab, and opens the reader
 * when the book has chapters. It sets loading while the catalog reports that book's chapters as
 * loading, and gives up with a short toast when a run that was loading finds loading has stopped.
 * keyword, lastKeyword and loading are shared states that every terminal outcome resets together.
 * Running it again after catalogState changes moves the request forward.
 */
package com.app.feature.novel

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

internal class ChapterOpenEffect(
    private val category: NovelTab,
    private val viewModel: NovelViewModel,
    private val fallbackBook: NovelBook?,
    private val context: Context,
    private val keyword: MutableState<String>,
    private val lastKeyword: MutableState<String>,
    private val loading: MutableState<Boolean>,
    private val selectedBookId: MutableState<String?>,
    private val selectedTitle: MutableState<String?>,
    private val pendingTitle: MutableState<String?>,
    private val screen: MutableState<String>,
    private val catalogState: State<NovelRemoteUiState>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope
    ) {
        val coinBurstKeyframes = COIN_BURST_KEYFRAMES
        // A blank keyword means no request is pending, so the function returns without touching
        // any state.
        val current = keyword.value.takeUnless { it.isBlank() } ?: return
        val currentCategory = lastKeyword.value
        // A blank lastKeyword accepts any tab. A non-blank one must equal category.name, or the
        // request is cleared.
        if (currentCategory.isNotBlank() && category.name != currentCategory) {
            keyword.value = ""
            lastKeyword.value = ""
            loading.value = false
            return
        }
        val bookMatchReleased = viewModel.findBook(current)
        // The view model's result comes first. fallbackBook is used only when its id equals the
        // requested id.
        val book = bookMatchReleased ?: fallbackBook?.takeIf { it.id == current }
        // A missing book and a book with null chapters both count as having no chapters.
        val hasChapters = book?.chapters?.isNotEmpty() == true
        if (hasChapters) {
            keyword.value = ""
            lastKeyword.value = ""
            loading.value = false
            selectedBookId.value = current
            // The current selectedTitle is copied into pendingTitle before the screen switches to
            // "Reader".
            pendingTitle.value = selectedTitle.value
            screen.value = "Reader"
            return
        }
        // When no book was found, null is the value looked up in chapterLoadingBookIds.
        val isLoadingChapters = catalogState.value.chapterLoadingBookIds.contains(book?.remoteId)
        if (isLoadingChapters) {
            loading.value = true
        } else if (loading.value) {
            keyword.value = ""
            lastKeyword.value = ""
            loading.value = false
            Toast.makeText(context, "目录加载失败，请稍后重试", Toast.LENGTH_SHORT).show()
        }
    }
}
