/*
 * Draws a full-screen dimmed overlay with the flip-card band centred and lifted. One control sits
 * below the band: a give-up text while the round is still open, or a close icon once it is
 * completed or a selection is playing. Both controls call onClose. Every card callback is passed
 * to SurpriseFlipCardBand unchanged, and the only state held here is the remembered interaction
 * sources.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.Image
import com.zq.zqbao.R
import com.zq.zqbao.data.remote.model.FuliTaskItem
import typography.appFontFamily

/**
 * All state comes from the caller; onGiveUp reaches only the band, while both bottom controls here
 * use onClose.
 */
@Composable
private fun SurpriseFlipCardDialog(
    dialogState: FuliFlipCardState,
    task: FuliTaskItem,
    cardState: FlipCardOpenResult,
    index: Int,
    cardId: Long,
    onCardClick: (Int) -> Unit,
    onCardFlip: (Int, Int) -> Unit,
    onCardSelected: (Int) -> Unit,
    onCardContent: (Int, Int, Int) -> Unit,
    onGiveUp: () -> Unit,
    playSelected: Boolean,
    onClose: () -> Unit
) {
    // 0x99000000 is ARGB black at alpha 0x99 (153 of 255, about 60%), so the screen behind stays
    // faintly visible.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0x99000000)),
        contentAlignment = Alignment.Center
    ) {
        // Shifts the whole group up by 24 scaled dp; the bottom controls align to this inner box,
        // so their offsets are measured from this box's bottom edge, not the screen's.
        Box(
            modifier = Modifier.align(Alignment.Center).offset(y = scaledDp(-24)),
            contentAlignment = Alignment.Center
        ) {
            SurpriseFlipCardBand(
                modifier = Modifier.fillMaxWidth(),
                task = task,
                dialogState = dialogState,
                cardState = cardState,
                index = index,
                cardId = cardId,
                onCardClick = onCardClick,
                onCardFlip = onCardFlip,
                onCardSelected = onCardSelected,
                onCardContent = onCardContent,
                onGiveUp = onGiveUp
            )
            // This test and the one below are exact complements, so exactly one control shows;
            // e.g. completed=false and playSelected=false give the text, while playSelected=true
            // alone switches to the icon.
            if (!dialogState.completed && !playSelected) {
                // indication = null drops the press ripple; the remembered interaction source
                // keeps its identity across recompositions.
                Text(
                    text = "放弃领取",
                    color = Color.White,
                    fontSize = scaledSp(12),
                    lineHeight = scaledSp(17),
                    fontWeight = FontWeight.Normal,
                    fontFamily = appFontFamily,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .offset(y = scaledDp(25))
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = onClose
                        )
                )
            }
            if (dialogState.completed || playSelected) {
                // Sits lower than the text (42 versus 25 scaled dp) and is sized at 28 scaled dp.
                Image(
                    painter = painterResource(R.drawable.zicmo),
                    contentDescription = "关闭",
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .offset(y = scaledDp(42))
                        .size(scaledDp(28))
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = onClose
                        ),
                    contentScale = ContentScale.Fit
                )
            }
        }
    }
}
