/*
 * Wraps the repository's group-status API call as a suspendable block.
 */
package com.zq.zqbao.feature.wechatgroup

internal fun checkStatusBlock(repository: WechatGroupRepository) =
    suspend { repository.apiService.checkWechatGroupStatus() }
