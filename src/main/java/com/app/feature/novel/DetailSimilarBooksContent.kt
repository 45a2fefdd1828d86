/*
 * Shows a heading over one row of book entries, each with a cover, a title of up to two lines and,
 * when formatRewardLabel returns one, a reward label. Tapping an entry passes its book to
 * onBookClick. host is used only to build the labels.
 */
package com.app.feature.novel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun DetailSimilarBooksContent(
    books: List<NovelBook>,
    onBookClick: (NovelBook) -> Unit,
    host: NovelRewardConfig
) {
    Column(Modifier.padding(16.dp)) {
        Text("同类好书", color = Color(0xFF3F3829), fontSize = 17.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(12.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // All books share one row, and each column is weighted 1f, so every entry gets an
            // equal width. A longer list makes each entry narrower, and an empty list leaves only
            // the heading.
            books.forEach { b ->
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .clickable { onBookClick(b) },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    BookCover(b, 62.dp, 84.dp, 6.dp)
                    Spacer(Modifier.height(6.dp))
                    // Titles that need more than two lines are cut with an ellipsis and centred
                    // under the cover.
                    Text(
                        b.title,
                        color = Color(0xFF6F644E),
                        fontSize = 12.sp,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        textAlign = TextAlign.Center
                    )
                    // A null label skips both the spacer and the text, so a book without a reward
                    // ends right after its title.
                    formatRewardLabel(b, host)?.let {
                        Spacer(Modifier.height(3.dp))
                        // The label is kept to one line and cut with an ellipsis, so the entries
                        // stay aligned.
                        Text(
                            it,
                            color = Color(0xFFFF6B1A),
                            fontSize = 10.sp,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
            }
        }
    }
}
