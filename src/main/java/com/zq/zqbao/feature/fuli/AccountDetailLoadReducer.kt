/*
 * Builds the next account-detail tab state from one loaded page, as a function from the old state
 * to a new one. Records are replaced or merged. The page number moves only when records arrived,
 * and all loading flags and the error are cleared.
 */
package com.zq.zqbao.feature.fuli

import com.zq.zqbao.data.remote.model.AccountFlowListResponse

class AccountDetailLoadReducer(
    private val replaceRecords: Boolean,
    private val newRecords: ArrayList<AccountDetailRecordUi>,
    private val viewModel: WithdrawViewModel,
    private val page: Int,
    private val response: AccountFlowListResponse
) : (AccountDetailTabUiState) -> AccountDetailTabUiState {
    override fun invoke(old: AccountDetailTabUiState): AccountDetailTabUiState {
            // A refresh replaces the list outright, and an empty page keeps the old list.
            // Otherwise only records whose id is not already present are appended: old ids 1,2
            // plus new 2,3 gives 1,2,3.
            val merged = if (replaceRecords) {
                newRecords
            } else if (newRecords.isEmpty()) {
                old.records
            } else {
                val existsMapper = { r: AccountDetailRecordUi -> r.id }
                val existsIds = old.records.map(existsMapper).toHashSet()
                val appended = ArrayList<AccountDetailRecordUi>()
                // Ids repeated within newRecords itself are not filtered; only clashes with old
                // records are.
                for (e in newRecords) {
                    if (!existsIds.contains(e.id)) appended.add(e)
                }
                old.records + appended
            }
            return AccountDetailTabUiState(
                records = merged,
                // 仅在本次返回了数据时推进页码
                currentPage = if (newRecords.isNotEmpty()) page else old.currentPage,
                hasMore = response.hasMore(20),
                isRefreshing = false,
                isLoadingMore = false,
                errorMessage = null
            )
        }
}
