/*
 * Copies each current-user value from the DAO into the view model's user flow for as long as
 * collection runs.
 */
package com.zq.zqbao.feature.vitality

internal suspend fun observeCurrentUser(viewModel: VitalityViewModel) {
    viewModel.userDao.observeCurrentUser().collect { user ->
        viewModel.mutableUser.value = user
    }
}
