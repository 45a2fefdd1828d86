/*
 * Routes screen input into FoodSearchViewModel as a one-argument callback that shares the mode
 * state with the screen. A picked image starts an upload whose URL goes to an AuthFieldSetter
 * built over mode. A keyword submits a search and then switches mode to the search result.
 */
package com.zq.zqbao.feature.food

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.fendano.ysmfxs.feature.auth.AuthFieldSetter
import kotlinx.coroutines.launch

// action 0 handles a picked image uri, any other value a submitted search keyword
internal class FoodInputHandler(
    private val viewModel: FoodSearchViewModel,
    private val mode: MutableState<Any?>,
    private val action: Int
) : (Any?) -> Unit {

    override fun invoke(input: Any?) {
        when (action) {
            0 -> {
                // A null uri ends the call silently, but a non-null value that is not a Uri
                // throws.
                val uri = input as Uri? ?: return
                val onUploaded = AuthFieldSetter(mode, 15)

                // Picks that arrive while a save or upload is in flight are dropped, not queued.
                when (viewModel._state.value.saving || viewModel._state.value.uploadingImage) {
                    true -> Unit
                    false -> viewModel.viewModelScope.launch {
                        viewModel.uploadFoodImage(imageUri = uri, onUploaded = onUploaded)
                    }
                }
            }
            else -> {
                val keyword = input as String
                viewModel.submitSearch(keyword)
                mode.value = FoodMode.SearchResult
            }
        }
    }
}
