package com.zq.zqbao.feature.fuli

import com.zq.zqbao.data.remote.model.PmdMessageItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class FuliPmdMarqueeLoader(
    private val viewModel: FuliViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.repository.getPmdMessages()
            .onSuccess { messages ->
                val marqueeTexts = messages
                    .asSequence()
                    .filterNot { it.content.isNullOrBlank() }
                    .sortedBy(PmdMessageItem::sort)
                    .toList()
                val isPmdEnabled = viewModel.adGate.isFuliPmdEnabled()
                viewModel.taskListState.update {
                    it.copy(
                        marqueeTexts = marqueeTexts,
                        isPmdEnabled = isPmdEnabled,
                    )
                }
            }
            .onFailure {
                // Only the texts are cleared here; isPmdEnabled keeps its previous value.
                viewModel.taskListState.update {
                    it.copy(
                        marqueeTexts = emptyList(),
                    )
                }
            }
    }
}
