/*
 * Builds a fresh MutableState seeded with an enum name from the remote UI state. Index 0 or 2
 * picks the ranking kind, and any other index, negatives included, picks the gender.
 */
package com.app.feature.novel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private class EnumNameStateFactory(private val owner: NovelRemoteUiState, private val index: Int) : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = when (index) {
        0 -> mutableStateOf(owner.selectedRankingKind.name)
        1 -> mutableStateOf(owner.selectedGender.name)
        2 -> mutableStateOf(owner.selectedRankingKind.name)
        else -> mutableStateOf(owner.selectedGender.name)
    }
}
