package com.zq.zqbao.feature.fuli

private suspend fun WithdrawViewModel.pagedLoad(pageIndex: Int, nextPage: Int) {
    // Always passes append = false for paged loads.
    loadAccountFlow(pageIndex, nextPage, append = false)
}
