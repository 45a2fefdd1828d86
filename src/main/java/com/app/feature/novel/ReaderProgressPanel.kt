/*
 * Draws a reader's progress panel: a heading with the chapter title, an animated "current chapter"
 * tag, a labelled progress slider, and a hint row with previous and next chapter buttons. Slider
 * drags write into the caller-owned dragProgress and isPanelVisible states and report each value
 * through onProgressChange. Releasing the slider calls onSeek with the last dragged value. The
 * slider is given progress, not dragProgress, so what it shows depends on how the caller updates
 * progress. isPanelVisible controls both the tag and the hint text.
 */
package com.app.feature.novel

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.SliderColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
private fun ReaderProgressPanel(
    readerStyle: ReaderStyle,
    accentColor: Color,
    progress: Float,
    dragProgress: MutableState<Float>,
    onProgressChange: (Float) -> Unit,
    onSeek: (Float) -> Unit,
    percent: Int,
    sliderColors: SliderColors,
    chapterTitle: String,
    hintText: String,
    currentChapterIndex: Int,
    isPanelVisible: MutableState<Boolean>,
    bookTitle: String,
    isCompact: Boolean,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
) {
    val theme = readerStyle.theme
    // Compact mode only tightens the vertical padding (10dp instead of 12dp). The horizontal
    // padding stays at 14dp.
    Column(modifier = Modifier.padding(horizontal = 14.dp, vertical = if (isCompact) 10.dp else 12.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the title column the row's remaining width, so a long chapter title
            // is cut to one line with an ellipsis.
            Column(modifier = Modifier.weight(1f)) {
                Text("阅读进度", color = theme.textColor, fontSize = 12.sp)
                Spacer(modifier = Modifier.height(3.dp))
                Text(
                    chapterTitle,
                    color = theme.secondaryColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
        Spacer(modifier = Modifier.height(6.dp))
        // The tag shows only while isPanelVisible is true and currentChapterIndex is above 0. For
        // example, dragging on chapter index 0 shows nothing, while dragging on index 3 fades the
        // tag in.
        AnimatedVisibility(
            visible = isPanelVisible.value && currentChapterIndex > 0,
        ) {
            // The parchment style puts NovelReaderHeadTag at the start of a full-width box. The
            // plain style shows only an 11sp label.
            if (readerStyle.useParchmentStyle) {
                Box(modifier = Modifier.fillMaxWidth()) {
                    NovelReaderHeadTag(
                        chapterTitle = "当前章节",
                        bookTitle = bookTitle,
                        theme = theme,
                        modifier = Modifier.align(Alignment.CenterStart),
                    )
                }
            } else {
                Text("当前章节", color = theme.textColor, fontSize = 11.sp)
            }
        }
        // Dragging marks the panel active and records the pending position
        val onValueChange = remember(dragProgress, onProgressChange) {
            { value: Float ->
                isPanelVisible.value = true
                // onValueChangeFinished receives no value, so the last dragged position must be
                // kept here for the release step to seek to.
                dragProgress.value = value
                onProgressChange(value)
            }
        }
        // Releasing the slider jumps to the pending position
        val onValueChangeFinished = remember(onSeek, dragProgress) {
            {
                // Clearing the flag hides the tag and restores hintText on the next recomposition.
                // If no drag happened first, onSeek gets whatever dragProgress already held.
                isPanelVisible.value = false
                onSeek(dragProgress.value)
            }
        }
        // The caller supplies percent separately from progress, so the bubble label and the thumb
        // position are not derived from each other here. The end labels are fixed at 0% and 100%.
        readerBubbleSlider(
            value = progress,
            onValueChange = onValueChange,
            onValueChangeFinished = onValueChangeFinished,
            centerLabel = "$percent%",
            leftLabel = "0%",
            rightLabel = "100%",
            showAffixes = true,
            accentColor = accentColor,
            inactiveColor = theme.secondaryColor,
            bubbleTextColor = theme.textColor,
            control = sliderColors,
            modifier = Modifier.fillMaxWidth(),
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This uses the same condition as the animated tag above, so the release prompt shows
            // exactly while the tag is visible.
            val actionHint = if (isPanelVisible.value && currentChapterIndex > 0) "松手后进入对应章节" else hintText
            Text(
                actionHint,
                color = theme.textColor,
                fontSize = 12.sp,
                modifier = Modifier.weight(1f),
            )
            // Both chapter pills share the secondary color and the compact flag, with an 8dp gap
            // between them.
            ReaderChapterPill("上一章", onPrevious, theme.secondaryColor, isCompact)
            Spacer(modifier = Modifier.width(8.dp))
            ReaderChapterPill("下一章", onNext, theme.secondaryColor, isCompact)
        }
    }
}
