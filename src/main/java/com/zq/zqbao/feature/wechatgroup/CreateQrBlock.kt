/*
 * Wraps the repository's QR-creation API call as a suspendable block.
 */
package com.zq.zqbao.feature.wechatgroup

internal fun createQrBlock(repository: WechatGroupRepository) =
    suspend { repository.apiService.createWechatGroupQr() }
