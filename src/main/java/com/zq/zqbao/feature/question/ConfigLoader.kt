package com.zq.zqbao.feature.question

import com.zq.zqbao.data.local.db.entity.UserEntity

/** load current user profile from local data source. */
internal suspend fun QuestionViewModel.loadUser(): UserEntity? = repository.getLocalUser()
