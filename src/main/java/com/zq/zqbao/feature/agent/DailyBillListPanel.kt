/*
 * Renders a daily-bill card inside a BoxScope: a header with a title and the caller's subtitle,
 * then one clickable row per item showing its date, its record count with an arrow icon, and its
 * amount, with thin dividers between rows. The panel keeps no state. Each row passes its own item
 * back through onItemClick, so the caller decides what a tap does.
 */
package com.zq.zqbao.feature.agent

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zq.zqbao.R
import com.zq.zqbao.data.remote.model.AgentDailyBillItem

import app.theme.AppFonts
import app.ui.text.AppText

/**
 * Rows are built with forEachIndexed rather than a lazy list, so every item is composed at once.
 * An empty list leaves only the header.
 */
@Composable
internal fun BoxScope.DailyBillListPanel(
    items: List<AgentDailyBillItem>,
    subtitle: String,
    onItemClick: (AgentDailyBillItem) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(start = 14.dp, top = 14.dp, end = 14.dp)
    ) {
        // SpaceBetween pins the bold title to the left and the subtitle to the right, and the 20
        // dp bottom padding separates the header from the first row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            AppText(
                text = "日账单",
                style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = AppFonts.fontFamily),
                color = accentColor3
            )
            AppText(
                text = subtitle,
                style = TextStyle(fontSize = 12.sp, fontFamily = AppFonts.fontFamily),
                color = Color(0xFF666666)
            )
        }
        // Because clickable follows fillMaxWidth and height, the whole full-width, 58 dp row is
        // the tap target, and each lambda captures its own item.
        items.forEachIndexed { index, item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(58.dp)
                    .clickable { onItemClick(item) },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    AppText(
                        text = item.date,
                        style = createTextStyle(14, FontWeight.Normal, 17),
                        color = Color(0xFF333333)
                    )
                    Spacer(modifier = Modifier.height(3.dp))
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // The record count gets the 笔 suffix, so a recordCount of 5 reads "5笔".
                        AppText(
                            text = "${item.recordCount}笔",
                            style = createTextStyle(12, FontWeight.Normal, 14),
                            color = Color(0xFF666666)
                        )
                        // The arrow is decorative, and its null contentDescription lets
                        // accessibility services skip it.
                        Image(
                            painter = painterResource(id = R.mipmap.icon_ling_qian_jt),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = 4.dp)
                                .size(10.dp)
                        )
                    }
                }
                // The amount sits at the row's right edge, prefixed with ¥ and passed through
                // format(2).
                AppText(
                    text = "¥${item.amount.format(2)}",
                    style = createTextStyle(18, FontWeight.Bold, 19),
                    color = accentColor3
                )
            }
            // Dividers go only between rows. With three items, indices 0 and 1 get one and index 2
            // (lastIndex) does not, so the list ends without a trailing line.
            if (index != items.lastIndex) {
                Box (
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(dividerColor2)
                )
            }
        }
    }
}
