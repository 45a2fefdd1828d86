/*
 * Draws one row of a lazy list for several different lists from a single class: the Int kind (0
 * through 4, plus a fallback for any other value) decides how the untyped items, state and
 * callback fields are cast and which composable draws the row at the given index. The lazy list
 * calls invoke with the item scope, index, composer and change bits. invoke merges scope and index
 * changes into a dirty mask, then either skips the whole row or draws it, with optional trace
 * events around the drawing. Each branch wraps its output in its own replace group. Callers must
 * supply items, state and callback of the exact types the chosen kind casts to, or the cast
 * throws.
 */
package com.app.feature.novel

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.cache
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zq.zqbao.data.remote.model.FeedbackThreadMessage
import com.zq.zqbao.data.remote.model.FuliMoreConfigItem
import com.zq.zqbao.feature.feedback.RemoveImageButton
import com.zq.zqbao.feature.fuli.FuliMoreConfigItemRow
import com.zq.zqbao.feature.fuli.FuliMoreWelfareSheetState
import image.RemoteImage
import ui.clipRounded

// Lazy list item content; kind selects which list is rendered.
class NovelListItemsContent(
    val items: List<*>,
    val state: Any?,
    val callback: Any?,
    val kind: Int
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    /**
     * Builds the feedback image list (kind 3). onImageRemove goes into state and onImageClick into
     * callback, which is the order the kind 3 branch reads them back in; swapping them would make
     * a tap on the image remove it.
     */
    constructor(
        images: SnapshotStateList<String>,
        onImageClick: Function1<Int, Unit>,
        onImageRemove: Function1<Int, Unit>
    ) : this(images, onImageRemove, onImageClick, 3)

    /**
     * Called once per visible position; index must lie within items, otherwise items[index]
     * throws.
     */
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // Bits under mask 6 describe the scope and bits under 48 describe the index. When the
        // caller left them unset, composer.changed decides, adding 4 or 2 for the scope and 32 or
        // 16 for the index.
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = dirty or (if (composer.changed(scope)) 4 else 2)
        }
        if ((changed and 48) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // The row is skipped only when the masked bits equal 146 and the composer allows skipping.
        // For example, changed 0 with scope and index both unchanged gives dirty 18, and 18 and
        // 147 is 18, not 146, so the row is still drawn.
        if ((dirty and 147) != 146 || !composer.skipping) {
            if (isTraceInProgress()) {
                // Feedback image lists come from itemsIndexed, the others from items.
                if (kind == 3 || kind == 4) {
                    traceEventStart(
                        -1091073711,
                        dirty,
                        -1,
                        "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:188)"
                    )
                } else {
                    traceEventStart(
                        -632812321,
                        dirty,
                        -1,
                        "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)"
                    )
                }
            }
            when (kind) {
                0 -> {
                    // Kind 0 mixes group headers and chapter rows in one list, so the element's
                    // runtime type picks the row.
                    val element = items[index]
                    composer.startReplaceGroup(-1782285239)
                    when (element) {
                        is NovelGroupKey -> {
                            composer.startReplaceGroup(-1858606379)
                            val selectedState = state as MutableState<String?>
                            NovelGroupHeader(
                                element,
                                selectedState.value == element.key,
                                {
                                    // state holds the key of the single selected group, and a tap
                                    // on a header toggles it: with value "A", tapping A sets null
                                    // and tapping B sets "B", so at most one header is selected at
                                    // a time.
                                    selectedState.value =
                                        if (selectedState.value == element.key) null else element.key
                                },
                                composer,
                                0
                            )
                            composer.endReplaceGroup()
                        }

                        is ChapterItem -> {
                            composer.startReplaceGroup(-1858592176)
                            // The callback receives the chapter's own index field rather than the
                            // list position, so the header rows around it do not change the number
                            // reported.
                            val onChapterClick = callback as Function1<Int, Unit>
                            ChapterRow(
                                element.index,
                                element.selected,
                                { onChapterClick(element.index) },
                                composer,
                                0
                            )
                            composer.endReplaceGroup()
                        }

                        else -> {
                            // Any other element type opens and closes an empty group so the group
                            // structure stays balanced, then throws.
                            composer.startReplaceGroup(-1858608390)
                            composer.endReplaceGroup()
                            throw NoWhenBranchMatchedException()
                        }
                    }
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }

                1 -> {
                    // Kind 1 draws a book card; every card gets the same rewardConfig from the
                    // NovelRemoteUiState held in state and the same 20.dp value.
                    val book = items[index] as NovelBook
                    composer.startReplaceGroup(-1498899907)
                    val onBookClick = callback as Function1<NovelBook, Unit>
                    RewardShelfBookCard(
                        book,
                        (state as NovelRemoteUiState).rewardConfig,
                        20.dp,
                        { onBookClick(book) },
                        composer,
                        384
                    )
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }

                2 -> {
                    val type = items[index] as NovelRankingTypeItem
                    composer.startReplaceGroup(-332869263)
                    // Selection compares the item's kind with state by identity (===), so state
                    // must be the very same object as the selected item's kind, not merely an
                    // equal one.
                    val selected = type.kind === state
                    val onTypeClick = callback as Function1<NovelRankingTypeItem, Unit>
                    // Text is composable, so it runs in a composable lambda given this composer.
                    (@Composable {
                        // Selected chips get the primary background with white text; the others
                        // get a fixed light background with the secondary text color.
                        Text(
                            text = type.label,
                            modifier = Modifier
                                .clip(RoundedCornerShape(16.dp))
                                .background(if (selected) NovelColors.primary else Color(4294046453L))
                                .clickable(onClick = { onTypeClick(type) })
                                .padding(horizontal = 12.dp, vertical = 6.dp),
                            color = if (selected) Color.White else NovelColors.textSecondary,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    } as Function2<Composer, Int, Unit>)(composer, 0)
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }

                3 -> {
                    val imageUrl = items[index] as String
                    composer.startReplaceGroup(-108211473)
                    // The 4f radius feeds both the clip and the border shape, so the border
                    // follows the clipped corners.
                    val cornerRadius = 4f
                    val frameModifier = clipRounded(Modifier.size(64.dp), cornerRadius)
                        .background(Color(4294178297L))
                        .border(1.dp, Color(4293125868L), RoundedCornerShape(cornerRadius.dp))
                    // composer.cache(false) creates the interaction source once and returns the
                    // same instance on later recompositions of this row; with indication null
                    // below, taps show no press effect.
                    val interactionSource = composer.cache(false) { MutableInteractionSource() }
                    val onImageClick = callback as Function1<Int, Unit>
                    val onImageRemove = state as Function1<Int, Unit>
                    (@Composable {
                        Box(
                            modifier = frameModifier.clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = { onImageClick(index) }
                            )
                        ) {
                            RemoteImage(
                                imageUrl,
                                "反馈图片",
                                Modifier.matchParentSize(),
                                ContentScale.Crop,
                                composer,
                                1572912
                            )
                            // Tapping the image and tapping the remove button both report the same
                            // list index, to onImageClick and onImageRemove respectively; the
                            // button sits over the image's top-end corner.
                            RemoveImageButton(
                                0,
                                composer,
                                Modifier
                                    .align(Alignment.TopEnd)
                                    .padding(top = 2.dp, end = 2.dp),
                                { onImageRemove(index) }
                            )
                        }
                    } as Function2<Composer, Int, Unit>)(composer, 0)
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }

                4 -> {
                    val imageUrl = items[index] as String
                    composer.startReplaceGroup(1125303974)
                    // Kind 4 uses a 72.dp frame with 6f corners and no border or remove button;
                    // the image itself takes the tap.
                    val frameModifier = clipRounded(Modifier.size(72.dp), 6f)
                        .background(Color(4294046710L))
                    val interactionSource = composer.cache(false) { MutableInteractionSource() }
                    // Unlike kind 3, kind 4 keeps the handler in state and the
                    // FeedbackThreadMessage in callback, so the handler receives both that message
                    // and the image index.
                    val onImageClick = state as Function2<FeedbackThreadMessage, Int, Unit>
                    val message = callback as FeedbackThreadMessage
                    RemoteImage(
                        imageUrl,
                        "反馈图片",
                        frameModifier.clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = { onImageClick(message, index) }
                        ),
                        ContentScale.Crop,
                        composer,
                        1572912
                    )
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }

                else -> {
                    // Any kind outside 0 to 4 lands here and treats items as FuliMoreConfigItem
                    // rows driven by a FuliMoreWelfareSheetState.
                    val item = items[index] as FuliMoreConfigItem
                    composer.startReplaceGroup(199771180)
                    val sheetState = state as FuliMoreWelfareSheetState
                    val onDownload = callback as Function1<FuliMoreConfigItem, Unit>
                    // A row is marked as downloading when its id equals downloadingItemId, while
                    // downloadProgress is passed to every row unchanged.
                    FuliMoreConfigItemRow(
                        item,
                        sheetState.downloadingItemId == item.id,
                        sheetState.downloadProgress,
                        { onDownload(item) },
                        composer,
                        0
                    )
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        } else {
            // When skipping, the composer keeps the row's previous output, and no trace event is
            // started or ended.
            composer.skipToGroupEnd()
        }
    }
}
