package com.zalratec.app.feature.main

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.app.feature.novel.NovelAppScreen
import com.app.feature.novel.NovelItem

/**
 * Maps the main pager state onto the novel screen. Only page index 1 selects the Bookshelf item;
 * every other index, including 0, selects Home. [tabSelected] tells whether a tab page (home or
 * bookshelf) shows, so the main bottom bar hides on the search, detail and reader pages.
 */
internal class MainScreenContent2(
    private val viewModel: MainViewModel,
    private val pageIndex: State<Int>,
    private val dialogVisible: MutableState<Boolean>,
    private val tabSelected: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        NovelAppScreen(
            Modifier.fillMaxSize(),
            if (pageIndex.value == 1) NovelItem.Bookshelf.name else NovelItem.Home.name,
            { route -> tabSelected.value = route == NovelItem.Home.name || route == NovelItem.Bookshelf.name },
            { dialogVisible.value = false },
            false,
            false,
            {},
            { tabSelected.value = true },
            null
        )
    }
}
