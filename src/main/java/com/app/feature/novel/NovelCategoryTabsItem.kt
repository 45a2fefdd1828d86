/*
 * Draws the header of a novel list as a lazy-list item: a gradient panel holding a tappable search
 * pill and, below it, one text tab per Audience value with an underline. Tapping the pill only
 * forwards to onClick. Tapping a tab writes the category into selectedState and then calls
 * onCategorySelected with that category and navState. Which tab looks selected is read only from
 * selectedCategory, so the caller must pass the new value for the highlight to move.
 */
package com.app.feature.novel

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AutoStories
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun LazyItemScope.NovelCategoryTabsItem(onClick: () -> Unit, labels: NovelRemoteUiState, selectedCategory: Audience?, selectedState: MutableState<Audience?>, onCategorySelected: (Audience, NovelNavState) -> Unit, navState: NovelNavState) {
    // Color(ULong) takes the value as Compose's packed color bits, not as an ARGB int, so the
    // NovelColors values must already be in that packed form.
    val colorSecondary = Color(NovelColors.colorSecondary.toULong())
    val colorSurface = Color(NovelColors.colorSurface.toULong())
    val colorOnSurface = Color(NovelColors.colorOnSurface.toULong())
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color(0xFFE9F7FF),
                        Color(0xFFC6E6FA),
                        Color(0xFFFFFFFF)
                    )
                )
            )
            .padding(horizontal = 20.dp, vertical = 14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The pill is the only child of this row, and its weight(1f) lets it fill the row's whole
        // width.
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Rounded search pill that opens the search screen
            Row(
                modifier = Modifier
                    .weight(1f)
                    .height(44.dp)
                    .clip(RoundedCornerShape(22.dp))
                    .background(Color.White.copy(alpha = 0.9f))
                    .clickable(onClick = onClick)
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // There is no content description because the icon is decorative; the placeholder
                // text beside it carries the meaning.
                Icon(
                    imageVector = Icons.Outlined.AutoStories,
                    contentDescription = null,
                    tint = colorSecondary
                )
                Spacer(modifier = Modifier.width(10.dp))
                Text(
                    text = labels.searchPlaceholder,
                    fontSize = 15.sp,
                    color = colorSecondary
                )
            }
        }
        Spacer(modifier = Modifier.height(14.dp))
        Row(
            horizontalArrangement = Arrangement.spacedBy(34.dp),
            verticalAlignment = Alignment.Bottom
        ) {
            // There is one tab per Audience constant, in declaration order, spaced 34dp apart and
            // bottom-aligned so the underlines sit on one line.
            Audience.entries.forEach { category ->
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A null selectedCategory matches no constant, so no tab is bold or
                    // underlined.
                    val selected = selectedCategory == category
                    // The click sets selectedState before calling onCategorySelected, so the
                    // callback can already read the new value. The styling here still follows
                    // selectedCategory.
                    Text(
                        text = category.title,
                        modifier = Modifier.clickable { selectedState.value = category; onCategorySelected(category, navState) },
                        fontSize = 17.sp,
                        color = if (selected) colorSurface else colorOnSurface.copy(alpha = 0.75f),
                        fontWeight = if (selected) FontWeight.Bold else FontWeight.SemiBold
                    )
                    Spacer(modifier = Modifier.height(6.dp))
                    // Underline marking the selected category
                    Box(
                        modifier = Modifier
                            .width(34.dp)
                            .height(3.dp)
                            .clip(RoundedCornerShape(2.dp))
                            .background(
                                if (selectedCategory == category) {
                                    colorSurface
                                } else {
                                    // Unselected tabs keep a transparent 34x3dp bar rather than
                                    // none, so every tab has the same height and labels do not
                                    // shift when the selection changes.
                                    Color.Transparent
                                }
                            )
                    )
                }
            }
        }
    }
}
