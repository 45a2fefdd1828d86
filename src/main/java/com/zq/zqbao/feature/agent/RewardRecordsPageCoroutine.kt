/*
 * Fetches the first invite-details page, with twenty records, from the wallet repository.
 */
package com.zq.zqbao.feature.agent

internal suspend fun AgentWalletViewModel2.loadRewardRecordsPage() =
    repository.fetchInviteDetails(page = 1, pageSize = 20)
