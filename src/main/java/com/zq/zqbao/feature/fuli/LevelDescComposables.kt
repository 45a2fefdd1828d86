/*
 * Builds the VIP level description screen: server level configs are filtered, sorted and merged
 * with four built-in card styles into LevelCardModel values, which are laid out as scrolling cards
 * over a full-screen background, followed by fixed tip text. Each config supplies the title, rate
 * and upgrade threshold. The matching built-in item supplies the drawables, text color and text
 * offsets. When no config is active, the four built-in cards are shown unchanged. formatRate turns
 * numbers into short strings without trailing zeros for the card lines.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme.AppFonts
import com.zq.zqbao.R
import com.zq.zqbao.data.remote.model.VipConfigItem

import java.util.Locale

/**
 * Used as the text start offset for cards built from configs, in the slot the built-in cards fill
 * with defaultTextStart, and added to the minimum card height in LevelDescCard (97 + 10 = 107dp).
 */
internal val innerSpacing: Dp = 10.dp

/**
 * Back and service taps are only forwarded; the screen keeps no state besides the remembered level
 * list and the scroll position.
 */
@Composable
fun FuliLevelDescScreen(
    modifier: Modifier,
    vipConfigs: List<VipConfigItem>,
    onBack: () -> Unit,
    onService: () -> Unit,
) {
    // Recomputed only when vipConfigs changes by equality, so the mapping doesn't rerun on every
    // recomposition.
    val levels = remember(vipConfigs) {
        // Only configs with status 1 are shown; sorting by level, then by upgrade, orders (level,
        // upgrade) pairs (2,10), (1,50), (1,0) as (1,0), (1,50), (2,10).
        vipConfigs
            .filter { it.status == 1 }
            .sortedWith(compareBy({ it.level }, { it.upgrade }))
            .mapIndexed { index, item ->
                val defaultItem = when (item.level) {
                    // Levels 1 to 4 take the visuals of the built-in card at the same level; any
                    // other level falls back by list position, and past the fourth position to the
                    // last card, so a level 7 config at index 5 gets the fourth style.
                    1 -> defaultLevelItems()[0]
                    2 -> defaultLevelItems()[1]
                    3 -> defaultLevelItems()[2]
                    4 -> defaultLevelItems()[3]
                    else -> defaultLevelItems().getOrNull(index) ?: defaultLevelItems().last()
                }
                // A blank or whitespace-only name falls back to a generated title: level 0 or
                // below gives the ordinary member label, and level 3 gives "V3会员".
                val title = item.name.trim().ifBlank {
                    if (item.level <= 0) "普通会员" else "V${item.level}会员"
                }
                // Rates given as fractions are shown as percentages
                val rate = item.rate.let { if (it in 0.0..1.0) it * 100.0 else it }
                // An upgrade of 0 or below means the level is granted at sign-up; otherwise an
                // upgrade of 10 is shown as "累计提现10元。".
                val withdraw = if (item.upgrade <= 0) "注册即享受。" else "累计提现${formatRate(item.upgrade.toDouble())}元。"
                // Cards built from configs always carry exactly these two lines, while the
                // built-in cards for levels 2 to 4 list three. A rate of 0.4 is scaled to 40.0 and
                // printed as 40%, 45 stays 45%, and exactly 1.0 becomes 100%.
                LevelCardModel(
                    defaultItem.bgRes,
                    defaultItem.titleRes,
                    defaultItem.vRes,
                    defaultItem.textColor,
                    listOf(
                        "权益1：${title}广告收益分润${formatRate(rate)}%；",
                        "升级条件：$withdraw",
                    ),
                    innerSpacing.value,
                    defaultItem.textTop,
                    defaultItem.textEnd,
                )
            }
            .ifEmpty { defaultLevelItems() }
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black),
    ) {
        // Crop scales the image to cover the whole box and clips the overflow; the black fill
        // underneath shows only until the image is drawn.
        Image(
            painter = painterResource(R.drawable.ic_level_desc_bg),
            contentDescription = "等级说明背景",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )

        // Header, cards and tips scroll together, while the background image stays fixed because
        // it sits outside this column.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
        ) {
            // statusBarsPadding comes before height, so the row is the status bar inset plus 46dp,
            // and the content stays below the status bar.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsPadding()
                    .height(46.dp)
                    .padding(start = 16.dp, top = 6.dp, end = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                FuliLotteryBackButton(onClick = onBack)
                // weight(1f) takes all the width left between the back button and the service
                // label, so the title is centered in that gap rather than on the screen.
                Text(
                    text = "等级说明",
                    modifier = Modifier.weight(1f),
                    color = Color.White,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                )

                // indication = null removes the ripple; the remembered interaction source keeps
                // one instance across recompositions.
                Text(
                    text = "客服",
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onService,
                    ),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                )
            }

            Spacer(modifier = Modifier.height(8.dp))

            levels.forEachIndexed { index, item ->
                LevelDescCard(
                    item = item,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                )
                // Spacing goes only between cards, so the last card is followed directly by the
                // tips column's own vertical padding.
                if (index != levels.lastIndex) {
                    Spacer(modifier = Modifier.height(spacerHeight))
                }
            }

            // These tips are fixed text and do not change with the configs.
            Column(
                modifier = Modifier.padding(horizontal = 22.dp, vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = "提示：",
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                )
                Text(
                    text = "1. 升级条件里的提现金额是指分润前的金额，并非到账金额；",
                    color = Color(0xFFF4F4F6),
                    fontSize = 15.sp,
                    fontFamily = AppFonts.fontFamily,
                    lineHeight = 25.sp,
                )
                Text(
                    text = "2. 邀请提现人数是指成功提现的用户。",
                    color = Color(0xFFF4F4F6),
                    fontSize = 15.sp,
                    fontFamily = AppFonts.fontFamily,
                    lineHeight = 25.sp,
                )
            }
            // Adds space equal to the navigation bar inset, so the last tip can scroll above the
            // system navigation bar.
            Spacer(modifier = Modifier.navigationBarsPadding())
        }
    }
}

/**
 * Guarantees at least 107dp of height, which is minCardHeight plus innerSpacing.
 * LevelDescCardContent returns a block that is invoked with the BoxWithConstraints scope, which
 * exposes the incoming constraints.
 */
@Composable
internal fun LevelDescCard(item: LevelCardModel, modifier: Modifier) {
    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = minCardHeight + innerSpacing),
    ) {
        LevelDescCardContent(levelInfo = item)(this)
    }
}

/**
 * Vertical gap inserted between consecutive cards.
 */
private val spacerHeight: Dp = 20.dp
private val minCardHeight: Dp = 97.dp
/**
 * Text offsets for the built-in cards, passed into LevelCardModel as plain Float dp numbers via
 * .value.
 */
private val defaultTextStart: Dp = 20.dp
private val defaultTextTop: Dp = 58.dp
private val defaultTextEnd: Dp = 16.dp

/**
 * Builds a fresh list of the four built-in cards on each call, in level order 1 to 4. The text
 * color is stored as the Compose color's packed value converted to Long.
 */
private fun defaultLevelItems(): List<LevelCardModel> {
    return listOf(
        LevelCardModel(
            R.drawable.ic_level_desc_gray,
            R.drawable.ic_level_desc_v1_bg,
            R.drawable.ic_level_desc_v1_icon,
            Color(0xFFF4F6FF).value.toLong(),
            listOf(
                "权益1：广告收益分润40%；",
                "升级条件：注册即享受。",
            ),
            defaultTextStart.value,
            defaultTextTop.value,
            defaultTextEnd.value,
        ),
        LevelCardModel(
            R.drawable.ic_level_desc_blue,
            R.drawable.ic_level_desc_v2_bg,
            R.drawable.ic_level_desc_v2_icon,
            Color(0xFF6F3508).value.toLong(),
            listOf(
                "权益1：广告收益分润50%；",
                "权益2：直推奖励1元/人，团队奖励20%；",
                "升级条件：累计提现10元。",
            ),
            defaultTextStart.value,
            defaultTextTop.value,
            defaultTextEnd.value,
        ),
        LevelCardModel(
            R.drawable.ic_level_desc_orange,
            R.drawable.ic_level_desc_v3_bg,
            R.drawable.ic_level_desc_v3_icon,
            Color(0xFFD8CEBE).value.toLong(),
            listOf(
                "权益1：广告收益分润60%；",
                "权益2：直推奖励1.5元/人，团队奖励25%；",
                "升级条件：累计提现50元，邀请提现人数大于20。",
            ),
            defaultTextStart.value,
            defaultTextTop.value,
            defaultTextEnd.value,
        ),
        LevelCardModel(
            R.drawable.ic_level_desc_purple,
            R.drawable.ic_level_desc_v4_bg,
            R.drawable.ic_level_desc_v4_icon,
            Color(0xFFECE2F8).value.toLong(),
            listOf(
                "权益1：广告收益分润70%；",
                "权益2：直推奖励2元/人，团队奖励30%；",
                "升级条件：累计提现100元，邀请提现人数大于50。",
            ),
            defaultTextStart.value,
            defaultTextTop.value,
            defaultTextEnd.value,
        ),
    )
}

/**
 * Formats with Locale.US so the decimal separator is always a dot, whatever the device locale,
 * then strips trailing zeros and the dot: 40.0 gives "40.0000", then "40.", then "40". 100.0 keeps
 * its own zeros because trimming stops at the dot. Values round to four decimals, so 0.123456
 * gives "0.1235".
 */
private fun formatRate(value: Double): String {
    return String.format(Locale.US, "%.4f", value)
        .trimEnd('0')
        .trimEnd('.')
        .ifBlank { "0" }
}
