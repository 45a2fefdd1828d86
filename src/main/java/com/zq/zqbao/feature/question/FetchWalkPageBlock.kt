package com.zq.zqbao.feature.question

import com.zq.zqbao.data.remote.model.QuestionTypeInfo

internal suspend fun FetchWalkPageBlock(viewModel: QuestionViewModel3) {
    // Keeps the categories already shown while loading, so a refresh does not empty the list.
    viewModel.uiState.value = QuestionTypeHomeUiState(
        categories = viewModel.uiState.value.categories,
        loading = true,
    )
    // Keeps status-1 entries with a name, ordered by sort then id; an empty result or a failure
    // falls back to QuestionTypes.questionTypes.
    viewModel.repository.getQuestionTypes()
        .onSuccess { types ->
            val normalized = types
                .filter { it.status == 1 && it.name.isNotBlank() }
                .sortedWith(compareBy<QuestionTypeInfo> { it.order }.thenBy { it.id })
                .ifEmpty { QuestionTypes.questionTypes }
            viewModel.uiState.value = QuestionTypeHomeUiState(categories = normalized)
        }
        .onFailure { error ->
            viewModel.uiState.value = QuestionTypeHomeUiState(
                categories = QuestionTypes.questionTypes,
                errorMessage = error.message,
            )
        }
}
