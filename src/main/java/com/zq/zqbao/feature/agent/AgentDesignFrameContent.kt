/*
 * Draws the supplied content in a box and overlays a light AgentHeader on it, but only when both a
 * title and a back handler are given.
 */
package com.zq.zqbao.feature.agent

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

class AgentDesignFrameContent(
    private val content: @Composable BoxScope.() -> Unit,
    private val title: String?,
    private val onBack: (() -> Unit)?,
    private val subtitle: String?,
    private val onAction: () -> Unit,
    private val showActionButton: Boolean,
) {
    @Composable
    operator fun BoxScope.invoke() {
        // Content is emitted first, so the header that follows in the same box is drawn on top of
        // it.
        content()
        if (title != null && onBack != null) {
            // The subtitle becomes the header's right-hand text. The right-hand click is wired to
            // onAction only when showActionButton is true; otherwise it is passed as null.
            AgentHeader(
                title = title,
                onBack = onBack,
                rightText = subtitle,
                onRightClick = if (showActionButton) onAction else null,
                darkHeader = false,
            )
        }
    }
}
