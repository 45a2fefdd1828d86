/*
 * Renders the hot-search ranking card as a composable lambda. It lays out a padded column over a
 * pink-to-white gradient, then a title, then one searchRankBookRow for each of up to nine books.
 * Each row gets its 1-based rank and the shared click callback.
 */
package com.app.feature.novel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * "热搜作品榜" 内容列
 *
 * 垂直布局，包含以下内容：
 * 1. 浅粉到白色的竖直渐变背景（y 从 0 到 280）
 * 2. 卡片标题文字 “热搜作品榜” (18sp, Bold)
 * 3. 前 9 条排名行 ([searchRankBookRow])
 *
 * @param items        热搜书籍列表（只显示前 9 条）
 * @param titleColor   卡片标题文字颜色
 * @param onItemClick  点击书籍回调
 */
internal class SearchBookRankCardContent(
    private val items: List<NovelBook>,
    private val titleColor: Color,
    private val onItemClick: (NovelBook) -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The gradient spans y from 0 to 280 pixels of the column, so on a taller card everything
        // below 280 stays white.
        Column(
            modifier = Modifier
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color(0xFFFFF1F5),
                            Color.White
                        ), 0f, 280f
                    )
                )
                .padding(18.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text("热搜作品榜", color = titleColor, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(16.dp))
            // take(9) tolerates shorter lists: with 4 books only ranks 1 to 4 appear, and with an
            // empty list only the title shows. index + 1 turns the 0-based index into the
            // displayed rank.
            items.take(9).forEachIndexed { index, book ->
                searchRankBookRow(index + 1, book, onItemClick)
            }
        }
    }
}
