package com.zq.zqbao.feature.agent

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zq.zqbao.R
import com.zq.zqbao.data.remote.model.AgentPromotionRecord
import com.zq.zqbao.data.remote.model.CashWithdrawPaymentMethod
import ext.clip
import app.compose.image.AsyncImage
import app.theme.AppFonts
import app.ui.text.AppText

val lightOrangeColor = Color(0xFFFFCAA9)

@Composable
internal fun PromotionPayMethodButton(
    method: CashWithdrawPaymentMethod,
    selected: Boolean,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // Payment type 1 is WeChat, anything else is Alipay
    val resId = if (method.type == 1) R.drawable.ic_wechat else R.drawable.ic_alipay
    // The unselected variant follows the same type rule as resId.
    val unselectedResId = if (method.type == 1) R.drawable.ic_wechat_un else R.drawable.ic_alipay_un
    Box(
        modifier = modifier
            .height(46.dp)
            .clip(8f)
            .background(if (selected) Color(0xFFFF6017) else Color.White)
            .border(
                width = if (selected) 1.dp else 0.5.dp,
                color = if (selected) Color(0xFFFF6017) else Color(0xFF999999),
                shape = RoundedCornerShape(8.dp),
            )
            .clickable { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(id = if (selected) resId else unselectedResId),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                contentScale = ContentScale.Fit,
            )
            Spacer(modifier = Modifier.width(3.dp))
            // A blank or whitespace-only name falls back to the default label for the type.
            val methodTitle = method.name.ifBlank {
                if (method.type == 1) "微信" else "支付宝"
            }
            AppText(
                text = methodTitle,
                color = if (selected) Color.White else Color(0xFF666666),
                style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = AppFonts.fontFamily),
                maxLines = 1,
            )
        }
    }
}

@Composable
internal fun PromotionRecordCard(record: AgentPromotionRecord) {
    val cardShape = RoundedCornerShape(8.dp)
    // Clipping to the card shape before the children draw keeps the white bottom strip inside the
    // rounded corners; the background alone would not trim it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(91.dp)
            .clip(cardShape)
            .background(Color(0xFFFFE8DA), cardShape),
        contentAlignment = Alignment.TopStart,
    ) {
        // The same placeholder painter fills all three painter arguments.
        val avatarPlaceholder = painterResource(R.drawable.ic_placeholder_avatar)
        AsyncImage.show(
            record.avatar,
            null,
            Modifier
                .offset(12.dp, 12.dp)
                .size(33.dp).clip(CircleShape),
            avatarPlaceholder,
            avatarPlaceholder,
            avatarPlaceholder,
            contentScale = ContentScale.Crop,
        )
        // x = 54dp is the avatar's 12dp offset plus its 33dp width plus a 9dp gap.
        AppText(
            text = "${record.displayName}(ID: ${record.userUid})",
            modifier = Modifier.offset(54.dp, 13.dp),
            color = Color(0xFF131C35),
            style = createTextStyle(14, FontWeight.Medium, 17),
        )
        // y = 31dp is the name line at 13dp plus its 17sp line height, plus 1dp.
        AppText(
            text = record.registerDate,
            modifier = Modifier.offset(54.dp, 31.dp),
            color = Color(0xFF666666),
            style = createTextStyle(12, FontWeight.Normal, 17),
        )
        // The pill starts at y = 39dp, which overlaps the avatar's lower edge at 45dp. Drawn later
        // in the Box, it sits on top.
        Pill(
            text = record.memberLevelText,
            modifier = Modifier.offset(8.dp, 39.dp),
        )
        statusBadge(
            text = record.statusText,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 8.dp, end = 8.dp),
        )
        // The 33dp strip sits at the bottom of the 91dp card, leaving 58dp above it for the
        // avatar, name, date, pill and badge, which are placed with absolute offsets.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(33.dp)
                .align(Alignment.BottomCenter)
                .background(Color.White)
                .padding(horizontal = 42.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AppText(
                text = "提现金额：¥${formatDecimal(record.withdrawAmount, 2)}",
                color = Color(0xFF333333),
                style = createTextStyle(12, FontWeight.Normal, 16),
            )
            // This 1dp by 11dp divider is centred only when both amount texts have similar widths,
            // because SpaceBetween spreads the three children across the 42dp-padded width.
            Box(modifier = Modifier.width(1.dp).height(11.dp).background(dividerColor))
            AppText(
                text = "广告收益：¥${formatDecimal(record.adIncomeAmount, 2)}",
                color = Color(0xFF333333),
                style = createTextStyle(12, FontWeight.Normal, 16),
            )
        }
    }
}
