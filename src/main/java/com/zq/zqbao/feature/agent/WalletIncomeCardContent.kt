/*
 * Draws the wallet income card. It has a header row with a title and a tappable details link, then
 * a red gradient panel. The panel holds a cumulative total and a white inset row with two daily
 * figures split by a divider. Every figure is a literal 0.0 passed through trimTrailingZeros or
 * signedNumberText. The only input is the details callback.
 */
package com.zq.zqbao.feature.agent

import app.theme.AppFonts

import app.ui.text.AppText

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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The caller supplies only the tap handler. The 12dp top padding is built in, so the card keeps
 * that gap under whatever sits above it.
 */
@Composable
internal fun WalletIncomeCardContent(
    onDetailsClick: () -> Unit
) {
    Column(
        modifier = Modifier.padding(top = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween pins the title to the start and the link to the end. The 14dp side insets
        // apply only to this row and not to the panel below.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            AppText(
                text = "我的收益",
                style = TextStyle(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.fontFamily
                ),
                color = darkGrayColor
            )
            // Only this label is clickable. It calls onDetailsClick with no arguments, and the
            // rest of the row does not react.
            AppText(
                text = "收益明细",
                modifier = Modifier.clickable { onDetailsClick() },
                style = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = AppFonts.fontFamily
                ),
                color = slateColor
            )
        }

        Spacer(modifier = Modifier.height(10.dp))

        // Background comes before padding in the chain, so the gradient and its 20dp rounded shape
        // cover the padded area while the content sits 16dp inside.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            Color(0xFFFF254E),
                            Color(0xFFFF315A)
                        )
                    ),
                    shape = RoundedCornerShape(20.dp)
                )
                .padding(horizontal = 16.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AppText(
                text = "累计收益(元)",
                style = TextStyle(
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = AppFonts.fontFamily
                ),
                color = Color(0xFFFFCED6)
            )
            Spacer(modifier = Modifier.height(4.dp))
            // The headline figure is a literal 0.0 formatted by trimTrailingZeros, not a value
            // passed in by the caller.
            AppText(
                text = 0.0.trimTrailingZeros(),
                style = TextStyle(
                    fontSize = 40.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.fontFamily
                ),
                color = Color.White
            )
            Spacer(modifier = Modifier.height(12.dp))
            // The white strip sits inside the gradient. SpaceEvenly gives equal gaps around the
            // two cells and the divider, and Top aligns the tops of the cells.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(14.dp)
                    )
                    .padding(vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                // signedNumberText formats a literal 0.0 here, and the other cell gets the same
                // value.
                WalletMetricCell(label = "昨日收益(元)", value = signedNumberText(0.0))
                // This 1dp by 32dp grey box is the vertical divider between the two metric cells.
                Box(
                    modifier = Modifier
                        .width(1.dp)
                        .height(32.dp)
                        .background(Color(0xFFE8E8E8))
                )
                WalletMetricCell(label = "今日收益(元)", value = signedNumberText(0.0))
            }
        }
    }
}
