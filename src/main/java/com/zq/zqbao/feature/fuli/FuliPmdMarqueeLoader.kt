/*
 * Loads the pmd messages from the repository into the marquee list of taskListState. On success,
 * items whose content is null or blank are dropped and the rest are ordered by their sort field.
 * On failure the list is set to empty.
 */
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
                viewModel.taskListState.update {
                    it.copy(
                        marqueeMessages = marqueeTexts,
                    )
                }
            }
            .onFailure {
                // Only the texts are cleared here.
                viewModel.taskListState.update {
                    it.copy(
                        marqueeMessages = emptyList(),
                    )
                }
            }
    }
}
