/*
 * Renders a modal withdrawal-history dialog: a dimmed full-screen backdrop, a painted panel
 * holding a fixed-height scrolling list of withdrawal records, and a close icon under the panel.
 * WithdrawRecordDialog reads the font-size factor from the theme config and passes it down as the
 * scale that RecordList and RecordItem multiply every size by. Paging is driven from outside:
 * RecordList watches the scroll position and calls onLoadMore when the end shows, and the caller's
 * new records, loading and canLoadMore values flow back in as parameters.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.theme.ThemeLocals
import app.theme.getAppStyle
import app.ui.text.AppText
import com.zq.zqbao.R
import com.zq.zqbao.data.remote.model.WithdrawRecordItem

import java.util.Locale

/**
 * Draws one record as a card sized by its Row content. Every dimension is a base value times
 * scale, so a scale of 1.5 turns the 8-unit corner radius into 12 dp. The confirm button hands
 * this same item back through onConfirmWechat.
 */
@Composable
fun RecordItem(
    item: WithdrawRecordItem,
    scale: Float,
    onConfirmWechat: (WithdrawRecordItem) -> Unit
) {
    val style = getAppStyle()
    val cornerRadius = 8f * scale
    val metaColor = style.textDarkRed

    Box(modifier = Modifier.fillMaxWidth()) {
        // matchParentSize lets this background and border take the card's size without adding to
        // it, so the card is exactly as tall as the Row below.
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(style.bgCard, RoundedCornerShape(cornerRadius.dp))
                .border(2.dp, style.borderDark, RoundedCornerShape(cornerRadius.dp))
        )
        // Status badge pinned to the top-right corner. Its top-end rounding equals the card's, so
        // it sits flush with the border, and only its bottom-start corner gets the smaller 4-unit
        // radius.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .clip(
                    RoundedCornerShape(
                        topEnd = cornerRadius.dp,
                        bottomStart = (4f * scale).dp
                    )
                )
                .background(
                    when (item.processStatus) {
                        // Only codes 0, 1 and 2 have their own badge colour. Codes 3 and 4, and
                        // any other value, use statusDefault, even though 3 and 4 get their own
                        // labels below.
                        0 -> style.statusPending
                        1 -> style.statusSuccess
                        2 -> style.statusError
                        else -> style.statusDefault
                    }
                )
                .padding(horizontal = (7f * scale).dp, vertical = (2.5f * scale).dp)
        ) {
            // Label chosen by processStatus, with any unlisted code falling back to the last text.
            // Only status 1 uses statusSuccessText; every other code is white.
            AppText(
                text = when (item.processStatus) {
                    0 -> "待审核"
                    1 -> "提现成功"
                    2 -> "提现失败"
                    3 -> "待确认"
                    4 -> "已退回"
                    else -> "处理中"
                },
                style = TextStyle(fontSize = style.fontSize.small),
                color = if (item.processStatus == 1) style.statusSuccessText else style.textWhite
            )
        }

        // The 18-unit top padding is larger than the others so the title stays clear of the badge
        // drawn over the top-right corner.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = (12f * scale).dp,
                    top = (18f * scale).dp,
                    end = (12f * scale).dp,
                    bottom = (10f * scale).dp
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // weight(1f) gives the title and creation time all the width the amount column leaves,
            // so a long title is limited to that space instead of pushing the amount off the card.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                AppText(
                    text = item.titleText(),
                    style = TextStyle(
                        fontSize = style.fontSize.title,
                        fontWeight = FontWeight.Bold
                    ),
                    color = style.textDarkRed
                )
                Spacer(modifier = Modifier.height((4f * scale).dp))
                AppText(
                    text = item.createdAt,
                    style = TextStyle(fontSize = style.fontSize.tiny),
                    color = metaColor
                )
            }

            Column(horizontalAlignment = Alignment.End) {
                // Amount with two decimals in the device locale, so 12.5 shows as 12.50元, while a
                // comma-decimal locale gives 12,50元.
                AppText(
                    text = String.format(Locale.getDefault(), "%.2f元", item.amount),
                    style = TextStyle(
                        fontSize = style.fontSize.extraLarge,
                        fontWeight = FontWeight.Bold
                    ),
                    color = style.accentRed
                )
                // The confirm button is composed only when the item's canConfirmWechat() returns
                // true.
                if (item.canConfirmWechat()) {
                    Spacer(modifier = Modifier.height((6f * scale).dp))
                    Button(
                        onClick = { onConfirmWechat(item) },
                        shape = RoundedCornerShape((16f * scale).dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = style.buttonSelected,
                            contentColor = style.textWhite
                        ),
                        contentPadding = PaddingValues(
                            horizontal = (12f * scale).dp,
                            vertical = (2f * scale).dp
                        )
                    ) {
                        AppText("去确认")
                    }
                }
            }
        }
    }
}

/**
 * Shows a spinner, an empty message or the scrolling list inside a box fixed at 350 units times
 * scale. It asks for the next page when scrolling reaches the end.
 */
@Composable
fun RecordList(
    records: List<WithdrawRecordItem>,
    loading: Boolean,
    canLoadMore: Boolean,
    onLoadMore: () -> Unit,
    onSelect: (WithdrawRecordItem) -> Unit,
    scale: Float
) {
    val style = getAppStyle()
    val listState = rememberLazyListState()
    // True once the last item of the list is visible
    val shouldLoadMore by remember {
        derivedStateOf {
            val layoutInfo = listState.layoutInfo
            // The index is -1 when nothing is laid out. totalItemsCount counts every entry the
            // LazyColumn holds, not just records. Example: with 20 entries and index 19 visible,
            // 19 >= 19 gives true; with index 17 last visible it gives false; with zero entries
            // the first check keeps it false.
            val lastVisibleIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            layoutInfo.totalItemsCount > 0 && lastVisibleIndex >= layoutInfo.totalItemsCount - 1
        }
    }

    // The effect outlives recompositions, so it reads the latest flags through these.
    val currentLoading by rememberUpdatedState(loading)
    val currentCanLoadMore by rememberUpdatedState(canLoadMore)
    // Keyed on the remembered listState, so the collector starts once while this list stays
    // composed. snapshotFlow emits only when shouldLoadMore changes value. onLoadMore therefore
    // runs as the end comes into view, not repeatedly while it stays visible, and is skipped while
    // a load runs or no pages remain.
    LaunchedEffect(listState) {
        snapshotFlow { shouldLoadMore }.collect { reachedEnd ->
            if (reachedEnd && currentCanLoadMore && !currentLoading) {
                onLoadMore()
            }
        }
    }

    Box(
        modifier = Modifier
            .height((350f * scale).dp)
    ) {
        // The spinner replaces the list only when nothing is loaded yet. Once records exist, a
        // later load keeps the list on screen and the loading flag goes to the list content
        // instead.
        if (loading && records.isEmpty()) {
            CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size((30f * scale).dp),
                color = style.withdrawRecordTitle,
                strokeWidth = 2.dp
            )
        } else if (!loading && records.isEmpty()) {
            // Reached only when loading has finished with no records.
            AppText(
                text = "暂无提现记录",
                modifier = Modifier.align(Alignment.Center),
                style = TextStyle(fontSize = style.fontSize.title),
                color = style.textDarkRed
            )
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                verticalArrangement = Arrangement.spacedBy((8f * scale).dp),
                // Rows, then a spinner while a page loads or the end-of-list footer once none is left.
                content = RecordListContent(records, loading, canLoadMore, scale) { onSelect(it as WithdrawRecordItem) },
            )
        }
    }
}

/**
 * Composes nothing while visible is false. This also discards remembered state such as the list's
 * scroll position, so reopening starts from the top.
 */
@Composable
fun WithdrawRecordDialog(
    visible: Boolean,
    records: List<WithdrawRecordItem>,
    loading: Boolean,
    canLoadMore: Boolean,
    onLoadMore: () -> Unit,
    onSelect: (WithdrawRecordItem) -> Unit = {},
    onDismiss: () -> Unit
) {
    if (!visible) return
    val style = getAppStyle()
    val config = ThemeLocals.localAppConfig.current
    // The font-size factor serves as the scale for every dimension in the dialog and is passed
    // down to RecordList.
    val fontScale = config.fontSizeScale.factor
    // Base 10-unit spacing scaled by the font factor, for example 12 dp at a factor of 1.2. The
    // local name shadows the dp extension, so dp.dp converts this Float.
    val dp = 10f * fontScale
    val panelBg = painterResource(R.drawable.withdraw_pannel)
    val closeSource = remember { MutableInteractionSource() }
    // Remembered per onDismiss, so the click handler is rebuilt only when the caller passes a new
    // dismiss callback.
    val onClose = remember(onDismiss) { { onDismiss() } }
    val closeIcon = painterResource(R.drawable.mulu_exit)

    // Dimmed full-screen backdrop. It has no click handler, so only the close icon calls onDismiss
    // here.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(style.bgOverlay),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // Panel column whose height wraps its content. drawBehind paints the panel drawable
            // stretched to that measured size, so the artwork follows the list's height rather
            // than setting it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dp.dp)
                    .wrapContentHeight()
                    .drawBehind { with(panelBg) { draw(size) } },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This 78-unit spacer and the 40 and 50-unit paddings below offset the list from
                // the panel's top and sides, scaled by the same font factor.
                Spacer(modifier = Modifier.height((78f * fontScale).dp))
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = (40f * fontScale).dp)
                        .padding(bottom = dp.dp)
                        .padding(horizontal = (50f * fontScale).dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    RecordList(records, loading, canLoadMore, onLoadMore, onSelect, fontScale)
                }
                Spacer(modifier = Modifier.height((18f * fontScale).dp))
            }
            Spacer(modifier = Modifier.height((14f * fontScale).dp))
            // Close icon below the panel. Clicking it calls onClose, and indication null means no
            // ripple is drawn.
            Image(
                painter = closeIcon,
                contentDescription = "关闭",
                modifier = Modifier
                    .size((44f * fontScale).dp)
                    .clip(CircleShape)
                    .clickable(
                        interactionSource = closeSource,
                        indication = null,
                        onClick = onClose
                    ),
                contentScale = ContentScale.Fit
            )
        }
    }
}
