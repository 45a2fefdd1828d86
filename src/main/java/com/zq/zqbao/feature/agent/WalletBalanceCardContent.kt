/*
 * Builds the withdrawable-balance card as a column centred horizontally: a caption for the
 * withdrawable amount in yuan, a large amount figure, a rounded tappable bar labelled for
 * immediate withdrawal, and a tappable withdrawal-records link. The card handles no taps itself.
 * The bar forwards to onBalanceClick and the records text to onRecordsClick, both supplied by the
 * caller. The bar's label comes from a file-level composable value that every card instance uses.
 */
package com.zq.zqbao.feature.agent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppFonts
import app.ui.text.AppText

class WalletBalanceCardContent(
    private val onBalanceClick: () -> Unit,
    private val onRecordsClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Padding of 20dp at the sides and 24dp vertically wraps all items, and each child is
        // centred horizontally.
        Column(
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            AppText(
                text = "可提现金额(元)",
                style = TextStyle(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = AppFonts.fontFamily,
                ),
                color = primaryColor,
            )
            // The 6dp gap keeps the caption close to the figure. The later 16dp gaps separate the
            // figure, the bar and the link.
            Spacer(modifier = Modifier.height(6.dp))
            AppText(
                text = 0.0.format(2),
                style = TextStyle(
                    fontSize = 46.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.fontFamily,
                ),
                color = darkGrayColor,
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The clickable modifier spans the full-width bar, so a tap anywhere on the
            // 18dp-rounded surface calls onBalanceClick. Its centred white label is supplied by
            // balanceActionContent.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onBalanceClick),
                shape = RoundedCornerShape(18.dp),
                color = accentColor3,
                content = balanceActionContent,
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Only the text itself is clickable, so the tap area is just the label's bounds,
            // unlike the full-width bar above.
            AppText(
                text = "提现记录",
                modifier = Modifier.clickable(onClick = onRecordsClick),
                style = TextStyle(
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.fontFamily,
                ),
                color = slateColor,
            )
        }
    }
}

/** The balance action bar's label, centred in the bar. */
private val balanceActionContent: @Composable () -> Unit = {
    AppText(
        text = "立即提现",
        modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
        style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = AppFonts.fontFamily),
        color = androidx.compose.ui.graphics.Color.White,
        textAlign = androidx.compose.ui.text.style.TextAlign.Center,
    )
}
