/*
 * Wraps a set of unrelated small lambdas in one function object, choosing the body by the fixed
 * kind given at construction. Each call casts its argument to the type that kind expects, so a
 * mismatched argument throws ClassCastException. The kinds fall into a few groups: stable string
 * keys built from records, navigation and graphics-layer setup, Canvas drawing, UI-state copies
 * and small value transforms. Setup and drawing kinds return Unit, while the others return the
 * computed value typed as Any?.
 */
package com.app.feature.novel

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import com.zq.zqbao.data.remote.model.AgentDailyIncomeRecord
import com.zq.zqbao.data.remote.model.AgentDailyIncomeResponse
import com.zq.zqbao.data.remote.model.AgentRewardRecord
import com.zq.zqbao.data.remote.model.AgentWalletDetailItem
import com.zq.zqbao.data.remote.model.CaipuRecipeCard
import com.zq.zqbao.data.remote.model.CommentMarketConfig
import com.zq.zqbao.data.remote.model.EatSlotData
import com.zq.zqbao.data.remote.model.FuliMoreConfigItem
import com.zq.zqbao.feature.agent.RewardRecordRow
import com.zq.zqbao.feature.fuli.AccountDetailRecordUi
import com.zq.zqbao.feature.fuli.AccountDetailTabUiState
import com.zq.zqbao.feature.fuli.SpinPrizeRecordUi

class ItemMapper(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? =
        when (kind) {
    // An empty list yields an empty string.
    0 -> (it as List<String>).joinToString(",")
    1 -> (it as Map.Entry<*, *>).let { "${it.key}=${it.value}" }
    2 -> (it as Map.Entry<String?, *>).let { "${it.key}=${it.value}" }
    3 -> (it as NavArgumentBuilder).run { type = NavType.StringType; defaultValue = "" }
    4 -> (it as NavOptionsBuilder).run { launchSingleTop = true }
    // Uses the id when it is not blank, otherwise joins fallbacks with "_". For example, with a
    // blank id, blank createdAt, time "t1", blank sourceUid and source "s", the key is
    // "t1_<amount>_<assetType>_s_<commissionType>".
    5 -> (it as AgentWalletDetailItem).let { item ->
        item.id.takeIf { it.isNotBlank() } ?: listOf(
            item.createdAt.takeIf { it.isNotBlank() } ?: item.time.takeIf { it.isNotBlank() } ?: item.createTime,
            item.amount.toString(),
            item.assetType,
            item.sourceUid.takeIf { it.isNotBlank() } ?: item.source,
            item.commissionType
        ).joinToString("_")
    }
    // Offscreen compositing draws the content into its own layer first, so a later blend mode
    // mixes only with that layer.
    6 -> (it as androidx.compose.ui.graphics.GraphicsLayerScope).run {
        compositingStrategy = androidx.compose.ui.graphics.CompositingStrategy.Offscreen
    }
    7 -> (it as androidx.compose.ui.graphics.drawscope.ContentDrawScope).run {
        // Draws the content first because DstIn keeps existing pixels only where the gradient that
        // follows is opaque. Here alpha rises from 0 at the top edge to full at 4% of the height,
        // so the top strip fades in. Without an offscreen layer, as kind 6 sets, DstIn would also
        // erase what lies beneath.
        drawContent()
        drawRect(
            brush = androidx.compose.ui.graphics.Brush.verticalGradient(
                colorStops = *arrayOf(
                    0f to androidx.compose.ui.graphics.Color.Transparent,
                    0.04f to androidx.compose.ui.graphics.Color.Black,
                    1f to androidx.compose.ui.graphics.Color.Black
                )
            ),
            blendMode = BlendMode.DstIn
        )
    }
    8 -> (it as String).let { Unit }
    9 -> (it as androidx.compose.foundation.lazy.LazyListScope).run {
        // Nothing hands this kind a response (the daily-income page draws its records through
        // AgentGradientPanelContent), so the list is the empty default's.
        val records: List<AgentDailyIncomeRecord> = AgentDailyIncomeResponse().records
        items(records) { record -> RewardRecordRow(AgentRewardRecord(id = record.id, title = record.title, date = record.date, amount = record.amount)) }
    }
    10 -> (it as CaipuRecipeCard).id
    11 -> (it as CaipuRecipeCard).id
    12 -> (it as DisposableEffectScope).onDispose { }
    13 -> (it as EatSlotData).state == "NOT_STARTED"
    14 -> (it as Boolean).let { Unit }
    15 -> (it as androidx.compose.ui.graphics.drawscope.DrawScope).run {
        // The stroke scales with the smaller side; a 100 px square gives a 9 px stroke.
        val strokeWidth = size.minDimension * 0.09f
        // The track runs from 145° and sweeps 250°, ending at 35° (395° − 360°). The second arc
        // starts at the same angle with a shorter sweep, so it covers part of this track.
        drawArc(
            color = Color(0xFFDCECB2), startAngle = 145f, sweepAngle = 250f, useCenter = false,
            style = Stroke(width = strokeWidth, cap = StrokeCap.Round)
        )
        drawArc(
            color = Color(0xFF98D22F), startAngle = 145f, sweepAngle = 188f, useCenter = false,
            style = Stroke(width = strokeWidth, cap = StrokeCap.Round)
        )
    }
    16 -> (it as androidx.compose.ui.graphics.drawscope.DrawScope).run {
        // The dash pattern is 6 dp on and 4 dp off, converted to pixels with the current density.
        val stroke = Stroke(
            width = 1.dp.toPx(),
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(6.dp.toPx(), 4.dp.toPx()))
        )
        drawRoundRect(
            color = Color(0xFF999999),
            size = size,
            cornerRadius = CornerRadius(8.dp.toPx(), 8.dp.toPx()),
            style = stroke
        )
    }
    17 -> (it as String).uppercase()
    18 -> it as Int
    // Starts a load-more: clears the error and turns off the refresh flag so only one loading
    // indicator shows.
    19 -> (it as AccountDetailTabUiState).copy(isRefreshing = false, isLoadingMore = true, errorMessage = null)
    20 -> (it as AccountDetailTabUiState).copy(isRefreshing = true, isLoadingMore = false, errorMessage = null)
    21 -> (it as AccountDetailRecordUi).id
    // A null sourceModule yields a key that starts with "_".
    22 -> (it as SpinPrizeRecordUi).let { "${it.sourceModule ?: ""}_${it.id}" }
    23 -> (it as FuliMoreConfigItem).id
    // Int.MIN_VALUE negates to itself because of overflow.
    24 -> -(it as Int)
    // New content slides up from a full height below while the old content slides up and out.
    // Fades run alongside, and every part lasts 360 ms.
    25 -> (it as AnimatedContentTransitionScope<*>).let { return@let (slideInVertically(tween(360)) { height -> height } + fadeIn(tween(360))) togetherWith (slideOutVertically(tween(360)) { height -> -height } + fadeOut(tween(360))) }
    26 -> (it as CommentMarketConfig).let { return@let "${it.marketCode}:${it.marketName}" }
    27 -> (it as CommentMarketConfig).let { return@let "${it.marketCode}:${it.marketName}" }
    // Formats as two lowercase hex digits; a negative byte is treated as unsigned, so -1 becomes
    // "ff".
    28 -> (it as Byte).let { java.lang.String.format("%02x", it) }
    else -> (it as DisposableEffectScope).onDispose { }
}
}
