/*
 * Builds the read button label. While loading, it shows a small spinner and the catalog-loading
 * text. Otherwise it shows continue-reading or start-reading, depending on resumable.
 */
package com.app.feature.novel

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

class LoadingButtonLabel(private val loading: Boolean, private val resumable: Boolean) {

    @Composable
    operator fun invoke(rowScope: RowScope) {
        // Loading takes priority over resumable, so loading=true with resumable=true still shows
        // the loading text.
        if (this.loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(18.dp),
                color = Color(4282333225L),
                strokeWidth = 2.dp
            )
            // The 8dp spacer is emitted only together with the spinner, so text shown without
            // loading has no leading gap.
            Spacer(Modifier.width(8.dp))
        }
        Text(
            if (this.loading) "加载目录" else if (this.resumable) "继续阅读" else "开始阅读",
            fontWeight = FontWeight.Bold
        )
    }
}
