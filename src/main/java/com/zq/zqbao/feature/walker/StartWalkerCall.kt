/*
 * Calls the start-walker API with an empty map and turns a failed response or exception into a
 * failed Result.
 */
package com.zq.zqbao.feature.walker

class StartWalkerCall(private val repository: WalkerRepository) {
    suspend operator fun invoke(): Result<Unit> {
        return runCatching {
            val resp = repository.apiService.startWalker(emptyMap())
            if (!resp.isSuccess) throw IllegalStateException(resp.msg ?: "开始走路失败")
        }
    }
}
