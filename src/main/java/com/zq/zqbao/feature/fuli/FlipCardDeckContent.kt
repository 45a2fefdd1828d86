/*
 * Lays out a deck of flip cards in a padded row and, when no indicator is shown, draws
 * flipCardHand above it. Each card that is not yet opened gets a remembered DialogActions click
 * handler built from the shared index, flip, reveal and drag states, so taps on any card work on
 * the same state. Opened cards get no handler. Only the selected card is drawn with the shared
 * offset.
 */
package com.zq.zqbao.feature.fuli

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

class FlipCardDeckContent(
    private val showIndicator: Boolean,
    private val cards: List<FlipCardUiState>,
    private val currentIndex: MutableState<Int>,
    private val flipState: MutableState<Boolean>,
    private val revealState: MutableState<Boolean>,
    private val context: Context,
    private val onCardClick: (FlipCardUiState) -> Unit,
    private val onCardFlip: (FlipCardUiState) -> Unit,
    private val selectedIndex: MutableState<Int>,
    private val offsetState: MutableState<Int>,
    private val dragState: MutableState<*>
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = getFlipCardDeckHorizontalPadding(),
                    vertical = 0.dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            for (card in cards) {
                // Only the card whose index equals selectedIndex takes the offset; with
                // selectedIndex 2 and offsetState 12, card 2 is drawn at 12 and every other card
                // at 0.
                val offset = if (selectedIndex.value == card.index) {
                    offsetState.value
                } else {
                    0
                }
                val click = if (card.isOpened) {
                    null
                } else {
                    // The keys rebuild the handler when the card or any captured state or callback
                    // object changes, and reuse it across recompositions otherwise.
                    remember(
                        currentIndex,
                        flipState,
                        revealState,
                        context,
                        onCardClick,
                        onCardFlip,
                        card
                    ) {
                        DialogActions(
                            card,
                            context,
                            onCardClick,
                            onCardFlip,
                            currentIndex,
                            flipState,
                            revealState,
                            dragState
                        )
                    }
                }
                flipCardCell(
                    card = card,
                    selectedCardOffset = offset,
                    onClick = click
                )
            }
        }
        // The hand appears only while showIndicator is false and the current index is within 0..5;
        // an index of 6 or -1 draws nothing.
        if (!showIndicator) {
            val amount = currentIndex.value
            if (amount in 0..5) {
                // The track width is the box's maximum width less the deck padding on both sides,
                // matching the row's inner width; zIndex 10 lifts it above siblings with lower z.
                flipCardHand(
                    currentIndex = amount,
                    iconTrackWidth = scope.maxWidth - getFlipCardDeckHorizontalPadding() * 2,
                    horizontalPadding = getFlipCardDeckHorizontalPadding(),
                    modifier = Modifier.zIndex(10f)
                )
            }
        }
    }
}
