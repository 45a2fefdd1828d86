/*
 * Renders a VIP level page. VipLevelScreen starts a load through its view model and collects the
 * user and VIP configuration flows. From these it derives the current and next level entries,
 * balance strings and a progress fraction, and hands them to VipCard. Below the card,
 * VipLevelSection draws a table of every configured level, highest first. Sizes throughout are
 * multiplied by the theme's font scale factor, so the layout grows with the chosen text size.
 */
package com.zq.zqbao.feature.vip

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zq.zqbao.R
import com.zq.zqbao.data.remote.model.VipConfigItem
import com.zq.zqbao.feature.mine.VipCard
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import app.support.clipRounded
import app.support.scaledHeight
import app.theme.AppFonts
import app.theme.ThemeLocals
import app.theme.getAppStyle
import app.ui.text.AppText

/**
 * Draws a back icon at the start and a tappable icon-and-label row at the end, inside a row of
 * scaled height 44. Sizes multiply by scale, so at scale 1.5 the back icon is 36 dp. Both taps
 * pass indication = null, so they show no ripple.
 */
@Composable
fun TopBar(onBack: () -> Unit, onRightClick: () -> Unit, scale: Float, horizontalPadding: Float) {
    Box(
        modifier = Modifier.fillMaxWidth()
            .padding(start = horizontalPadding.dp, top = (10f * scale).dp, end = horizontalPadding.dp).scaledHeight(scale, 44f),
        contentAlignment = Alignment.TopStart
    ) {
        // Each clickable gets its own remembered interaction source, which keeps it across
        // recompositions.
        val interactionSource = remember { MutableInteractionSource() }
        Image(
            painterResource(R.drawable.icon_back), contentDescription = "",
            modifier = Modifier.align(Alignment.CenterStart).size((24f * scale).dp).clickable(indication = null, interactionSource = interactionSource, onClick = { onBack() }),
            contentScale = ContentScale.Fit
        )
        AppText("", style = TextStyle(fontSize = getAppStyle().fontSize.title, fontWeight = FontWeight.Bold, fontFamily = AppFonts.fontFamily), color = Color(0xFF333333),
            modifier = Modifier.align(Alignment.Center))
        val interactionSource1 = remember { MutableInteractionSource() }
        Row(
            modifier = Modifier.align(Alignment.CenterEnd).clickable(indication = null, interactionSource = interactionSource1, onClick = { onRightClick() }),
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painterResource(R.drawable.ic_no), contentDescription = "", modifier = Modifier.size((22f * scale).dp), contentScale = ContentScale.Fit)
            Spacer(modifier = Modifier.width((4f * scale).dp))
            AppText("", style = TextStyle(fontSize = (13f * scale).sp, fontWeight = FontWeight.Normal, fontFamily = AppFonts.fontFamily), color = getAppStyle().textSecondary)
        }
    }
}

/**
 * Collects state from the view model and derives what the card needs. It places the top bar, card
 * and level table in one scrolling column over a full-screen background.
 */
@Composable
fun VipLevelScreen(
    onBack: () -> Unit,
    content: (Any?, Any?) -> Unit,
    viewModel: VipLevelViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // Keyed on Unit, so loadData runs when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) { viewModel.loadData() }
    val user by viewModel.user.collectAsState()
    val vipList by viewModel.vipList.collectAsState()
    val scale = ThemeLocals.localAppConfig.current.fontSizeScale.factor
    val ph = 16f

    // A null user counts as level 0, so the first frame before data arrives uses the level 0
    // fallbacks below.
    val vl = user?.vipLevel ?: 0
    // Coin balance is truncated (not rounded) to two decimals
    val ba = String.format(Locale.getDefault(), "", BigDecimal.valueOf(user?.coin ?: 0.0).setScale(2, RoundingMode.FLOOR))
    val w = String.format(Locale.getDefault(), "", user?.cash ?: 0.0)
    // Matches by exact level, and find returns the first match if levels repeat. If the list lacks
    // an entry, ci is null and the fallbacks apply.
    val ci = vipList.find { it.level == vl }
    // ni is null at the highest configured level or before the list loads. This selects the tip
    // branch and the progress case.
    val ni = vipList.find { it.level == vl + 1 }
    // The configured name wins; without a matching entry, the label is built from vl, with level 0
    // handled separately.
    val ct = ci?.name ?: if (vl == 0) "" else "" + vl + ""
    // The configured rate is a fraction and is multiplied by 100 for the percent label. Without an
    // entry, the label falls back to vl.
    val cr = ci?.let { "" + String.format(Locale.getDefault(), "", it.rate * 100).trimEnd('0').trimEnd(*charArrayOf()) + "%" } ?: if (vl == 0) "" else "" + vl + "%"
    // There are three cases: a next level exists, only the current level exists, or neither is
    // configured.
    val tip = if (ni != null) "" + ni.name + "" + ni.upgrade + "" else if (ci != null) "" else ""
    // Missing withdrawal data counts as 0.0, which puts progress at or below the current
    // threshold.
    val tw = user?.withdrawAmount ?: 0.0
    // These thresholds feed the progress value below. With current threshold 100, next 500 and
    // withdrawn 300, progress is (300 - 100) / (500 - 100) = 0.5. The nur > cfr check keeps a zero
    // or negative span out of the division. At the top level (no next entry) progress is 1f, and
    // with no entries at all it is 0f.
    val cfr = ci?.upgrade ?: 0
    val nur = ni?.upgrade
    // Progress of the withdrawn amount from the current level threshold towards the next one
    val pr = if (nur != null && nur > cfr) ((tw - cfr) / (nur - cfr)).toFloat() else if (ci != null) 1f else 0f

    // The Box stacks the scrolling column over a cropped background image that fills the screen.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Image(painterResource(R.drawable.bg_vip_hero), contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        // Status bar padding comes before verticalScroll, so the content starts below the status
        // bar and the top bar scrolls with the page.
        Column(
            modifier = Modifier.fillMaxSize().statusBarsPadding().verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            // The view model is told about the back tap before the caller's onBack runs.
            TopBar(onBack = { viewModel.onBackClick(); onBack() },
                onRightClick = { viewModel.onTopBarActionClick(context, user) },
                scale = scale, horizontalPadding = ph)
            Spacer(modifier = Modifier.height((scale * 12f).dp))
            // The arguments are positional, so their order must match VipCard's parameter order.
            VipCard(vl, ct, cr, tip, ba, w, pr, scale, ph.dp)
            Spacer(modifier = Modifier.height((scale * 20f).dp))
            VipLevelSection(vipList, scale, ph)
            Spacer(modifier = Modifier.height((scale * 40f).dp))
        }
    }
}

/**
 * Maps each config item to a triple of name, percent label and requirement label. The table is
 * sorted by level in descending order, so the highest level is the first row. Level 0 gets a fixed
 * requirement label instead of its upgrade value. An empty list yields five placeholder rows, so
 * the table keeps its shape before data loads.
 */
@Composable
fun VipLevelSection(vipList: List<VipConfigItem>, scale: Float, horizontalPadding: Float) {
    val levels = if (vipList.isNotEmpty()) {
        vipList.sortedByDescending { it.level }.map {
            Triple(
                it.name,
                "" + String.format(Locale.getDefault(), "", it.rate * 100).trimEnd('0').trimEnd(*charArrayOf()) + "%",
                if (it.level == 0) "" else "" + it.upgrade + ""
            )
        }
    } else listOf(
        Triple("", "", ""), Triple("", "", ""),
        Triple("", "", ""), Triple("", "", ""), Triple("", "", "")
    )
    // One value serves as the card's corner radius and as each cell's vertical padding; at scale
    // 1.5 both are 18 dp.
    val cr = 12f * scale
    Box(
        modifier = Modifier.fillMaxWidth().padding(horizontal = horizontalPadding.dp).clipRounded(cr),
        contentAlignment = Alignment.TopStart
    ) {
        // matchParentSize stretches the background to the Column's measured size without changing
        // that size.
        Image(painterResource(R.drawable.bg_vip_card), contentDescription = null, modifier = Modifier.matchParentSize(), contentScale = ContentScale.FillBounds)
        Column(
            modifier = Modifier.fillMaxWidth().padding((16f * scale).dp),
            horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top
        ) {
            Image(painterResource(R.drawable.bg_vip_level_title), contentDescription = "",
                modifier = Modifier.width((140f * scale).dp).padding(top = (4f * scale).dp, bottom = (14f * scale).dp),
                contentScale = ContentScale.Fit)
            // The table clips to its own smaller radius, 8 scaled, inside the card's rounded
            // corners.
            Column(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape((8f * scale).dp)),
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // The header weights 1, 1.5 and 1.2 must match the data row weights below, or the
                // columns will not line up.
                Row(
                    modifier = Modifier.fillMaxWidth().background(getAppStyle().vipTableHeaderBg).padding(vertical = (10f * scale).dp),
                    verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start
                ) {
                    AppText("", style = TextStyle(fontSize = getAppStyle().fontSize.medium, fontWeight = FontWeight.Bold, fontFamily = AppFonts.fontFamily), color = getAppStyle().textOnTableHeader, textAlign = TextAlign.Center, modifier = Modifier.weight(1f))
                    AppText("", style = TextStyle(fontSize = getAppStyle().fontSize.medium, fontWeight = FontWeight.Bold, fontFamily = AppFonts.fontFamily), color = getAppStyle().textOnTableHeader, textAlign = TextAlign.Center, modifier = Modifier.weight(1.5f))
                    AppText("", style = TextStyle(fontSize = getAppStyle().fontSize.medium, fontWeight = FontWeight.Bold, fontFamily = AppFonts.fontFamily), color = getAppStyle().textOnTableHeader, textAlign = TextAlign.Center, modifier = Modifier.weight(1.2f))
                }
                // The triple is destructured in the order it was built: name, rate, requirement.
                levels.forEachIndexed { index, (levelName, rate, requirement) ->
                    // Alternate rows use a different palette
                    val isOdd = index % 2 != 0
                    // Index 0, the highest level, uses the even palette with a white background
                    // and medium text. Index 1 switches to the odd background and small text.
                    val btnBg = if (isOdd) getAppStyle().vipTableOddRowBg else Color.White
                    val levelBg = if (isOdd) getAppStyle().vipTableOddFirstColBg else getAppStyle().vipTableFirstColBg
                    val levelTextColor = if (isOdd) getAppStyle().vipTableOddRowText else getAppStyle().vipTableEvenFirstColText
                    val levelTextSize = if (isOdd) getAppStyle().fontSize.small else getAppStyle().fontSize.medium
                    val itemTextColor = if (isOdd) getAppStyle().vipTableOddRowText else getAppStyle().vipTableEvenRowText
                    val itemTextSize = if (isOdd) getAppStyle().fontSize.small else getAppStyle().fontSize.medium

                    Row(
                        modifier = Modifier.fillMaxWidth().background(btnBg),
                        verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start
                    ) {
                        // The first column paints its own background over the row's, so the level
                        // name stands apart from the rate and requirement cells.
                        Box(
                            modifier = Modifier.weight(1f).background(levelBg).padding(vertical = cr.dp),
                            contentAlignment = Alignment.Center
                        ) { AppText(levelName, style = TextStyle(fontSize = levelTextSize, fontWeight = FontWeight.Medium, fontFamily = AppFonts.fontFamily), color = levelTextColor, textAlign = TextAlign.Center) }
                        AppText(rate, style = TextStyle(fontSize = itemTextSize, fontWeight = FontWeight.Normal, fontFamily = AppFonts.fontFamily), textAlign = TextAlign.Center, color = itemTextColor, modifier = Modifier.weight(1.5f).padding(vertical = cr.dp))
                        AppText(requirement, style = TextStyle(fontSize = itemTextSize, fontWeight = FontWeight.Normal, fontFamily = AppFonts.fontFamily), textAlign = TextAlign.Center, color = itemTextColor, modifier = Modifier.weight(1.2f).padding(vertical = cr.dp))
                    }
                    // Dividers go only between rows, so n rows get n - 1 dividers; the five
                    // placeholders get four.
                    if (index < levels.size - 1) {
                        HorizontalDivider(thickness = 0.5.dp, color = Color(0xFFE8DCC8))
                    }
                }
            }
        }
    }
}
