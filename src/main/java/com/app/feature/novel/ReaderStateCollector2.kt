package com.app.feature.novel

suspend fun ReaderStateCollector2(viewModel: NovelViewModel) {
        // Suspends while collecting the stored review flag (fk), sending each value to CacheChangeCollector.
        viewModel.appPreferences.reviewModeState.collect(CacheChangeCollector(viewModel, 0) as kotlinx.coroutines.flow.FlowCollector<Int>)
    }
