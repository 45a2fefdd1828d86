/*
 * Renders one pager page: the image at the given index, centered and scaled to fit the screen
 * width less 16dp on each side. Tapping the image dismisses the preview.
 */
package com.zq.zqbao.feature.feedback

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage

/**
 * Declared on PagerScope, so it can only be called from inside a pager's page content.
 */
@Composable
internal fun PagerScope.ImagePreviewPage(
    page: Int,
    imageUrls: SnapshotStateList<String>,
    imageInteractionSource: MutableInteractionSource,
    onDismiss: () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        AsyncImage(
            model = imageUrls[page],
            contentDescription = "预览图片",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .clickable(
                    interactionSource = imageInteractionSource,
                    indication = null,
                ) { onDismiss() },
            contentScale = ContentScale.Fit,
        )
    }
}
