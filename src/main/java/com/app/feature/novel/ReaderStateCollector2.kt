package com.app.feature.novel

suspend fun ReaderStateCollector2(viewModel: NovelViewModel) {
        // Suspends while collecting socketHelper, sending each value to CacheChangeCollector.
        viewModel.repository.socketHelper.collect(CacheChangeCollector(viewModel, 0))
    }
