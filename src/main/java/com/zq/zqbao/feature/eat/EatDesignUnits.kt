package com.zq.zqbao.feature.eat

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Design units (375 wide) scaled to this page's width, as Compose sizes. */
fun EatDesignMetrics.dp(i: Int): Dp = toDp(i).dp

fun EatDesignMetrics.sp(i: Int): TextUnit = (i * scale).sp
