/*
 * Renders a full-size lazy list with 12dp horizontal and 10dp vertical padding, whose items come
 * from an ItemMapper built with 9.
 */
package com.zq.zqbao.feature.agent

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.app.feature.novel.ItemMapper

@Composable
fun BoxScope.AgentListPanelContent() {
    // The mapper is remembered across recompositions, and the content lambda calls it on the
    // LazyListScope receiver to emit the items.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 10.dp),
        content = remember { ItemMapper(9) }.let { mapper -> { mapper(this) } }
    )
}
