package com.zq.zqbao.feature.agent

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zq.zqbao.R
import app.support.ComposeUtils
import app.theme.AppFonts
import app.ui.text.AppText

val accentColor = Color(0xFFFFCAA9)

@Composable
fun PromotionWalletHeader(title: String, onBack: () -> Unit, actionText: String?, onAction: (() -> Unit)?) {
    // statusBarsPadding comes before height, so the 50dp is measured below the status bar inset,
    // and the header's total height is that inset plus 50dp.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .height(50.dp)
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Remembered so the same source survives recomposition; with indication null the back icon
        // shows no ripple on press.
        val backSource = remember { MutableInteractionSource() }
        Image(
            painter = painterResource(id = R.drawable.mine_back),
            contentDescription = "返回",
            modifier = Modifier
                .align(Alignment.CenterStart)
                .size(35.dp)
                .clickable(interactionSource = backSource, indication = null, onClick = onBack),
            contentScale = ContentScale.Fit
        )
        AppText(title, modifier = Modifier.align(Alignment.Center), style = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Normal, fontFamily = AppFonts.fontFamily), color = Color(0xFF333333), maxLines = 1)
        // The action slot is drawn only when there is both visible text and a callback; otherwise
        // nothing is placed at the end of the header.
        if (!actionText.isNullOrBlank() && onAction != null) {
            // The 60dp by 50dp box gives the short action text a touch target as tall as the
            // header.
            Box(modifier = Modifier.align(Alignment.CenterEnd).width(60.dp).height(50.dp).clickable(onClick = onAction), contentAlignment = Alignment.Center) {
                AppText(actionText, style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = AppFonts.fontFamily), color = Color(0xFF666666), maxLines = 1)
            }
        }
    }
}

@Composable
fun PromotionWalletHero(amount: Double) {
    Column(
        modifier = Modifier.fillMaxWidth().background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.promotion_wallet),
            contentDescription = "钱包",
            modifier = Modifier.width(184.dp).height(130.dp),
            contentScale = ContentScale.Fit
        )
        ComposeUtils.spacer(20, Modifier)
        AppText("可提现金额(元)", style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = AppFonts.fontFamily), color = Color(0xFF666666))
        ComposeUtils.spacer(5, Modifier)
        AppText(formatDecimal(amount, 2), style = TextStyle(fontSize = 34.sp, fontWeight = FontWeight.Bold, fontFamily = AppFonts.fontFamily), color = Color(0xFF333333))
    }
}

@Composable
fun PromotionWalletListFooter(isLoading: Boolean, hasMore: Boolean, onClick: () -> Unit) {
    // Taps do nothing while a page is loading or once there are no more pages, so a tap cannot
    // start a second load on top of one already running.
    val enabled = hasMore && !isLoading
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // Loading is checked before hasMore, so the loading text wins even while more pages
        // remain.
        val text = when {
            isLoading -> "加载中..."
            hasMore -> "点击加载更多"
            else -> "没有更多了"
        }
        AppText(text, style = TextStyle(fontSize = 13.sp, fontFamily = AppFonts.fontFamily), color = Color(0xFF999999))
    }
}
