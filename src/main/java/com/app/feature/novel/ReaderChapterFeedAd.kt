/*
 * Bridges a self-rendered feed ad into the reader's Compose tree. Per-show state is remembered
 * here and handed to an AndroidView update callback that fills the FrameLayout. The ad's text rows
 * are then drawn from whatever that callback stores in the shared ad state.
 */
package com.app.feature.novel

import android.widget.FrameLayout
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.ads.SelfRenderFeedAdData

/**
 * The reader's chapter feed ad: its placeholder while [state] loads, then the loaded ad, bound to its
 * container by [FeedAdRenderer] (through [ReaderChestLambda] kind 1), with its title, text and button.
 */
@Composable
fun ReaderChapterFeedAd(viewModel: NovelViewModel, state: NovelReaderFeedAdUiState, textColor: Color) {
    // The placeholder is composed before the visibility check, so it stays in the tree even when
    // no ad is shown. Its colour is passed as the Color's packed value.
    ReaderFeedAdPlaceholder(state.isLoading, Color(0xFFF0F0F0).value.toLong())
    if (!state.visible) return
    // A new showToken discards the remembered container, ad and binding flag, so each show binds
    // into fresh state rather than reusing the previous one.
    key(state.showToken) {
        val media = remember { mutableStateOf<FrameLayout?>(null) }
        val ad = remember { mutableStateOf<Any?>(null) }
        val binding = remember { mutableStateOf(false) }
        Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
            AndroidView(
                factory = ::FrameLayout,
                modifier = Modifier.fillMaxWidth().height(160.dp),
                update = ReaderChestLambda(state, FeedAdRenderer(viewModel, state), media, ad, binding, ad, 1),
            )
            (ad.value as? SelfRenderFeedAdData)?.let { data ->
                Text(data.title, color = textColor, fontWeight = FontWeight.Bold)
                Text(data.description, color = textColor, fontSize = 13.sp)
                Text("${data.source} · ${data.buttonText}", color = textColor, fontSize = 12.sp)
            }
        }
    }
}
