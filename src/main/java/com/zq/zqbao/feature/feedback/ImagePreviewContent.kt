/*
 * Shows a full-screen dimmed overlay holding a horizontal pager of images and a page counter. Each
 * page is drawn by ImagePreviewPage, which gets the same onDismiss, so tapping an image closes the
 * preview. The caller supplies all three interaction sources.
 */
package com.zq.zqbao.feature.feedback

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppFonts

@Composable
internal fun ImagePreviewContent(
    imageUrls: SnapshotStateList<String>,
    pagerState: PagerState,
    onDismiss: () -> Unit,
    dismissInteractionSource: MutableInteractionSource,
    imageInteractionSource: MutableInteractionSource,
    indicatorInteractionSource: MutableInteractionSource,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xE6000000))
                .clickable(
                    interactionSource = dismissInteractionSource,
                    indication = null,
                ) { onDismiss() },
        contentAlignment = Alignment.TopStart,
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxSize()
                    .clickable(
                        interactionSource = indicatorInteractionSource,
                        indication = null,
                    ) {},
        ) {
            ImagePreviewPage(
                page = it,
                imageUrls = imageUrls,
                imageInteractionSource = imageInteractionSource,
                onDismiss = onDismiss,
            )
        }
        // This is drawn after the pager, so it sits on top. It aligns itself to the bottom despite
        // the box's TopStart default. It shows currentPage plus one, so page index 2 with five
        // urls reads 3/5.
        Text(
            text = "${pagerState.currentPage + 1}/${imageUrls.size}",
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 36.dp),
            color = Color.White,
            fontSize = 14.sp,
            fontFamily = AppFonts.fontFamily,
        )
    }
}
