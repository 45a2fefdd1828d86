/*
 * Applies one flip-card open result to the popup's shared Compose states. Work is done only when
 * the result's eventId is non-zero and newer than lastTickMillis, so a repeated or older event is
 * ignored. From the opened cards in slots 0..5 it picks those not yet claimed and chooses one to
 * reveal. It then merges digits into labels, records claimed slots and moves pendingIndex to the
 * first free slot. The new values go to updateCardState. When nothing new was opened it only
 * clears the selection and recomputes the pending slot.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.runtime.MutableState

internal class FuliPopupUpdater(
    private val params: FlipCardOpenResult,
    private val lastTickMillis: MutableState<Long>,
    private val claimedIds: MutableState<List<Int>>,
    private val selectedIndex: MutableState<Int>,
    private val pendingIndex: MutableState<Int>,
    private val labels: MutableState<List<String>>,
    private val onResult: (FlipCardOpenResult) -> Unit,
    private val dismissState: MutableState<FlipCardOpenResult?>,
    private val popupVisible: MutableState<Boolean>,
    private val fallbackIndex: MutableState<FlipCardOpenResult?>,
    private val focusedIndex: MutableState<Int?>,
    private val changeCounter: MutableState<Int>
) {
    suspend fun run() {
        val tick = params.eventId
        // Storing tick in lastTickMillis below is what marks this event as handled.
        if (tick != 0L && tick > lastTickMillis.value) {
            // With no cards list, the single index and digit pair is treated as one opened card.
            val resultCards = params.cards.takeIf { it.isNotEmpty() }
                ?: listOf(
                    FuliFlipCardOpenCard(
                        params.index,
                        params.digit,
                        true
                    )
                )
            val openedCards = resultCards.filter { it.opened && it.index in 0..5 }
            val openedIndices = openedCards.map { it.index }
            // The result's own card comes from the opened list if present; otherwise it is built
            // here and counts as opened only if its index is 0..5.
            val serverCard = openedCards.find { it.index == params.index }
                ?: FuliFlipCardOpenCard(
                    params.index,
                    params.digit,
                    params.index in 0..5
                )
            // Unclaimed opened cards are the ones to act on. If all were claimed earlier, the
            // result's own card is used when it is opened and in range. Example: claimed [1,3],
            // opened 1 and 3, own index 3 gives [card 3].
            val newSelector = openedCards.filterNot { it.index in claimedIds.value }
            val actedCards = newSelector.takeIf { it.isNotEmpty() }
                ?: if (serverCard.opened && serverCard.index in 0..5) {
                    listOf(serverCard)
                } else {
                    emptyList()
                }
            // With no card to act on, the selection is cleared and the pending slot recomputed
            // before the event is marked handled.
            if (actedCards.isEmpty()) {
                lastTickMillis.value = tick
                selectedIndex.value = -1
                pendingIndex.value = findFirstFreeIndex(claimedIds.value)
                if (openedCards.isEmpty()) {
                    return
                }
                if (openedCards.any { it.index == params.index }) {
                    updateCardState(
                        onResult,
                        dismissState,
                        popupVisible,
                        fallbackIndex,
                        params.index,
                        params.digit,
                        claimedIds.value,
                        labels.value,
                        params.completed,
                        params.coinAmount,
                        params.source == "surprise_popup"
                    )
                }
            } else {
                // Priority order is the result's own index, then the current selection, then the
                // pending slot, else the highest acted index. Example: acted [2,4], own index 5,
                // selected -1, pending 4 gives 4.
                val selectedIndex1 =
                    if (params.index in actedCards.map { it.index })
                        params.index
                    else {
                        when {
                            selectedIndex.value in actedCards.map { it.index } ->
                                selectedIndex.value

                            pendingIndex.value in actedCards.map { it.index } ->
                                pendingIndex.value

                            else -> actedCards.maxOf { it.index }
                        }
                    }
                if (selectedIndex1 in 0..5) {
                    lastTickMillis.value = tick
                    selectedIndex.value = -1
                    // Digit of the chosen card, or the last digit found in the result text
                    val actedCard =
                        resultCards.firstOrNull { c -> c.index == selectedIndex1 && c.digit.isNotBlank() }?.digit
                            ?: params.digit.filter { ch -> ch.isDigit() }
                                .takeLast(1)
                                .ifBlank { "0" }
                    // Every opened card and the chosen slot end up in the claimed list passed to
                    // updateCardState.
                    var nextClaimedIds = claimedIds.value
                    for (element in openedCards.filter { it.opened }) nextClaimedIds =
                        ensureInList(element.index, nextClaimedIds)
                    nextClaimedIds = ensureInList(selectedIndex1, nextClaimedIds)
                    // A server digit for a slot takes precedence. Otherwise the chosen slot gets
                    // actedCard and other slots keep their label, so the list keeps its length.
                    val nextLabels = labels.value.mapIndexed { k, label ->
                        resultCards.firstOrNull { it.index == k && it.digit.isNotBlank() }?.digit
                            ?: if (k == selectedIndex1) actedCard else label
                    }
                    // Focus moves only to a newly claimed slot or one the server reports as
                    // opened. The counter bump lets observers react even when the same index is
                    // focused again.
                    if (!claimedIds.value.contains(selectedIndex1) ||
                        selectedIndex1 in openedIndices
                    ) {
                        focusedIndex.value = selectedIndex1
                        changeCounter.value = changeCounter.value + 1
                    }
                    // Labels, claims and the pending slot are written before updateCardState,
                    // which receives the same lists.
                    labels.value = nextLabels
                    val updatedClaimed = nextClaimedIds
                    claimedIds.value = updatedClaimed
                    val nextPendingIndex =
                        findFirstFreeIndex(updatedClaimed)
                    pendingIndex.value = nextPendingIndex
                    updateCardState(
                        onResult,
                        dismissState,
                        popupVisible,
                        fallbackIndex,
                        selectedIndex1,
                        actedCard,
                        updatedClaimed,
                        nextLabels,
                        params.completed,
                        params.coinAmount,
                        params.source == "surprise_popup"
                    )
                }
            }
        }
    }
}
