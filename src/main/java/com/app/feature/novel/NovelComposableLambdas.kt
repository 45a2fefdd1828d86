/*
 * Draws one of several fixed labels picked by the kind given at construction. The companion holds
 * one shared instance per kind, so callers reuse those instead of building new ones.
 */
package com.app.feature.novel

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Shared button labels and list headers of the novel screens; kind selects which one is drawn.
class NovelComposableLambdas(private val kind: Int) {

    @Composable
    operator fun invoke(scope: Any) {
        when (this.kind) {
            0 -> {
                // colorSurface is converted with toULong and used directly as the packed value of
                // the Color.
                Text("全部", color = Color(NovelColors.colorSurface.toULong()))
            }
            1 -> {
                // Kinds 1 and 2 draw the same header.
                bookshelfRecommendHeader()
            }
            2 -> {
                bookshelfRecommendHeader()
            }
            3 -> {
                Text("取消")
            }
            4 -> {
                Text("确认")
            }
            else -> {
                // Every kind outside 0 to 4 shows the cancel text, including kind 5 used by
                // dialogCancelLabel.
                Text("取消")
            }
        }
    }

    companion object {
        @JvmField
        val allLabel = NovelComposableLambdas(0)

        @JvmField
        val recommendHeader = NovelComposableLambdas(1)

        @JvmField
        val recommendHeaderAlt = NovelComposableLambdas(2)

        @JvmField
        val cancelLabel = NovelComposableLambdas(3)

        @JvmField
        val confirmLabel = NovelComposableLambdas(4)

        /**
         * Kind 5 falls into the else branch, so it renders exactly like cancelLabel.
         */
        @JvmField
        val dialogCancelLabel = NovelComposableLambdas(5)
    }
}
