/*
 * Draws the bookshelf header row, with two tabs on the left and a search icon and an edit toggle
 * on the right. It holds no state of its own. It redraws from the selectedTab and isEditing values
 * it is given and reports each tap through one of its three callbacks, so the caller must feed the
 * new values back for anything to change on screen.
 */
package com.app.feature.novel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun BookshelfTopAreaContent(
    selectedTab: BookshelfTab,
    isEditing: Boolean,
    onTabSelected: (BookshelfTab) -> Unit,
    onEditClick: () -> Unit,
    onSearchClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, top = 12.dp, end = 18.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) makes this inner row take all leftover width, which pushes the search icon
        // and edit text to the right edge; with Arrangement.Start alone they would sit directly
        // after the tabs.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each tab sends its own fixed value, and its highlight comes only from comparing with
            // selectedTab, so it moves only once the caller updates selectedTab.
            BookshelfTopTab(
                tab = BookshelfTab.Shelf,
                selected = selectedTab == BookshelfTab.Shelf,
                onClick = { onTabSelected(BookshelfTab.Shelf) },
            )
            Spacer(Modifier.width(14.dp))
            BookshelfTopTab(
                tab = BookshelfTab.History,
                selected = selectedTab == BookshelfTab.History,
                onClick = { onTabSelected(BookshelfTab.History) },
            )
        }
        // clip comes before clickable so the ripple is circular, and padding comes after it so the
        // 5.dp inset lies inside the 28.dp touch target, leaving an 18.dp glyph (28 - 2 × 5).
        Icon(
            imageVector = Icons.Outlined.Search,
            contentDescription = "搜索",
            modifier = Modifier
                .size(28.dp)
                .clip(CircleShape)
                .clickable(onClick = onSearchClick)
                .padding(5.dp),
            tint = Color(0xFF252A33),
        )
        Spacer(Modifier.width(8.dp))
        // The label depends on isEditing, but both states call the same onEditClick, so the caller
        // decides whether a tap enters or leaves edit mode.
        Text(
            text = if (isEditing) "完成" else "编辑",
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .clickable(onClick = onEditClick)
                .padding(horizontal = 5.dp, vertical = 3.dp),
            color = Color(0xFF333333),
            fontSize = 16.sp,
        )
    }
}
