package com.zq.zqbao.feature.agent

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose.image.AsyncImage
import com.zq.zqbao.R
import com.zq.zqbao.data.local.db.entity.UserEntity
import com.zq.zqbao.data.remote.model.AgentHomeResponse
import app.ui.text.AppText

@Composable
fun HomeUserInfoCard(
    response: AgentHomeResponse,
    localUser: UserEntity?,
    scale: Float,
    modifier: Modifier
) {
    // Converts a design size to dp, scaled by the card scale
    val S = remember(scale) { { value: Float -> (value * scale).dp } }
    // Each source is skipped when null or blank, in this order: local name, local phone, response
    // nickname, masked phone, then a fixed placeholder. The card therefore never shows an empty
    // name.
    val userName = localUser?.name?.takeUnless { it.isBlank() }
        ?: localUser?.phone?.takeUnless { it.isBlank() }
        ?: response.nickname.takeUnless { it.isBlank() }
        ?: response.maskedPhone.takeUnless { it.isBlank() }
        ?: "138****0000"
    val userAvatarUrl = localUser?.avatar?.takeUnless { it.isBlank() } ?: response.avatar
    val userDisplayId = localUser?.uid?.takeUnless { it.isBlank() }
        ?: response.userUid.takeUnless { it.isBlank() }
        ?: "10000000"
    // A null or non-positive parentId means there is no inviter. That hides both the divider and
    // the inviter text below.
    val inviterId = localUser?.parentId?.takeIf { it > 0 }?.toString()
    // A local vipLevel always takes precedence over response.currentLevelName. Levels 0–4 map to
    // fixed names, and any other value is formatted inline, e.g. 7 gives "V7会员". The response name
    // is used only when localUser or its vipLevel is null.
    val currentUserLevelName = localUser?.vipLevel?.let { vipLevel ->
        when (vipLevel) {
            0 -> "普通会员"
            1 -> "白银会员"
            2 -> "黄金会员"
            3 -> "铂金会员"
            4 -> "钻石会员"
            else -> "V${vipLevel}会员"
        }
    } ?: response.currentLevelName.takeUnless { it.isBlank() }
    ?: "黄金会员"
    // The same painter serves as placeholder, error and fallback, so loading, a failed load and a
    // null model all show the default avatar.
    val placeholderPainter = painterResource(id = R.drawable.wodetouxiangmoren)
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(Color(0xffffe8dd)),
        contentAlignment = Alignment.TopStart
    ) {
        // Children are placed by absolute offsets from the top-start corner, scaled by S. For
        // example, at scale 1.5 the avatar sits at 18dp × 19.5dp and is 51dp wide.
        AsyncImage(
            model = userAvatarUrl,
            contentDescription = null,
            modifier = Modifier
                .offset(S.invoke(12f), S.invoke(13f))
                .size(S.invoke(34f))
                .clip(CircleShape),
            placeholder = placeholderPainter,
            error = placeholderPainter,
            fallback = placeholderPainter,
            contentScale = ContentScale.Crop
        )
        // The x offset of 54 clears the avatar (12 + 34) plus a gap of 8.
        Row(
            modifier = Modifier
                .offset(S.invoke(54f), S.invoke(10f))
                .height(S.invoke(17f)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The width cap plus ellipsis keeps a long name from pushing the badge out of the row.
            AppText(
                text = userName,
                modifier = Modifier.widthIn(max = S.invoke(190f)),
                style = agentTextStyle(12, FontWeight.Medium, 17),
                color = Color(0xff131c35),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            HomeLevelBadge(
                text = currentUserLevelName,
                modifier = Modifier
                    .padding(start = S.invoke(6f))
                    .height(S.invoke(16f))
            )
        }
        AppText(
            text = "ID：$userDisplayId",
            modifier = Modifier.offset(S.invoke(54f), S.invoke(29f)),
            style = agentTextStyle(12, FontWeight.Normal, 17),
            color = Color(0xff666666)
        )
        if (inviterId != null) {
            Box(
                modifier = Modifier
                    .offset(S.invoke(144f), S.invoke(36f))
                    .width(S.invoke(1f))
                    .height(S.invoke(7f))
                    .background(Color(0xff666666))
            )
            AppText(
                text = "邀请人ID：$inviterId",
                modifier = Modifier.offset(S.invoke(156f), S.invoke(29f)),
                style = agentTextStyle(12, FontWeight.Normal, 17),
                color = Color(0xff666666)
            )
        }
    }
}
@Composable
fun IncomeMetric(
    label: String,
    value: Double,
    showInfo: Boolean = false,
    onInfoClick: () -> Unit = {},
    decimals: Int?,
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            AppText(
                text = label,
                style = agentTextStyle(12, FontWeight.Normal, 15),
                color = accentColor
            )
            if (showInfo) {
                Image(
                    painter = painterResource(id = R.drawable.shuoming),
                    contentDescription = "说明",
                    modifier = Modifier
                        .padding(start = 2.dp)
                        .size(16.dp)
                        .clickable(onClick = onInfoClick),
                    contentScale = ContentScale.Fit
                )
            }
        }
        Spacer(modifier = Modifier.height(6.dp))
        // A null decimals value selects the trimTrailingZeros path instead of a fixed number of
        // places.
        val valueText = if (decimals != null) formatDecimal(value, decimals) else trimTrailingZeros(value)
        AppText(
            text = valueText + "元",
            style = agentTextStyle(16, FontWeight.Bold, 20),
            color = accentColor
        )
    }
}
private val accentColor = Color(0xff2cad48)
private const val CardCornerRadiusRaw = 12f
private const val CardPaddingRaw = 12f
private val CardCornerRadius = CardCornerRadiusRaw
private val CardPadding = CardPaddingRaw
