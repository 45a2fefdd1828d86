/*
 * Publishes the locally stored user, which may be null, to currentUserState.
 */
package com.zq.zqbao.feature.question

internal suspend fun QuestionViewModel.loadLocalUserInfo() {
    currentUserState.value = repository.getLocalUser()
}
