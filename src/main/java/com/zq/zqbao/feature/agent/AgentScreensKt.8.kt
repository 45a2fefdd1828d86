package com.zq.zqbao.feature.agent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.feature.novel.GraphicsAnimationFunction
import com.zq.zqbao.data.remote.model.AgentDailyIncomeResponse
import com.zq.zqbao.data.remote.model.AgentPrivilegeItem
import modifiers.clipRounded
import app.ui.text.AppText

val defaultDailyIncome: AgentDailyIncomeResponse = AgentDailyIncomeResponse(deposit = "520.00", incomeLimit = "520.00")

val borderColor = Color(0xFF343A4B)

val dividerColor = Color(0xFF343A4B5F)

@Composable
fun HomePrivilegeTable(
    list: List<AgentPrivilegeItem>, shapeScale: Float, modifier: Modifier
) {
    // Keyed on shapeScale, so the scaling function is rebuilt only when the scale changes, not on
    // every recomposition.
    val gf = remember(shapeScale) { GraphicsAnimationFunction(shapeScale, 8) }
    val border = gf(0.5f)
    val first = gf(88f)
    val pad = gf(12f)
    val pdddddddddddd = gf(12f)
    Column(
        modifier = modifier.clipRounded(12).background(Color(0xFFFFF0E7)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().height(gf(40f).value.dp).background(borderColor).padding(horizontal = pad.value.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            AppText(
                "等级",
                Modifier.width((first - pad).value.dp),
                createTextStyle(14, FontWeight.Medium, 20).copy(letterSpacing = 0.56.sp),
                Color.White
            )
            AppText(
                "推广权益", Modifier.padding(start = pdddddddddddd.value.dp), createTextStyle(14, FontWeight.Medium, 20).copy(
                    letterSpacing = 0.56.sp
                ), Color.White
            )
        }
        for ((index, item) in list.withIndex()) {
            privilegeAutoRow(
                item,
                shapeScale,
                first.value,
                border.value
            )
            // Dividers go only between rows, never after the last one; an empty list shows just
            // the header.
            if (index != list.lastIndex) {
                // This uses the same scaled border thickness that each row receives.
                Box(modifier = Modifier.fillMaxWidth().height(border.value.dp).background(dividerColor))
            }
        }
    }
}
