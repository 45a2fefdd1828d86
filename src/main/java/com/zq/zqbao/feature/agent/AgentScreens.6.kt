package com.zq.zqbao.feature.agent

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zq.zqbao.data.remote.model.CashWithdrawAmountItem
import com.zq.zqbao.data.remote.model.CashWithdrawPaymentMethod
import app.theme.AppFonts
import app.ui.text.AppText

private val PromotionGold = Color(0xFFFFCAA9)

/**
 * Stateless page: the caller owns the balance, the lists, the selection and the submitting flag,
 * and handles every callback.
 */
@Composable
fun PromotionWalletPage(
    onBack: () -> Unit,
    onDetails: () -> Unit,
    balance: Double,
    amounts: List<CashWithdrawAmountItem>,
    methods: List<CashWithdrawPaymentMethod>,
    selectedAmountId: Int?,
    selectedPayMethod: Int,
    onAmountSelected: (CashWithdrawAmountItem) -> Unit,
    onMethodSelected: (CashWithdrawPaymentMethod) -> Unit,
    isSubmitting: Boolean,
    onSubmit: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        // Bottom padding leaves room for the fixed submit button.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .navigationBarsPadding()
                .padding(bottom = 92.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            WalletTopBar(
                title = "我的钱包",
                subtitle = "资金明细",
                onBack = onBack,
                onDetails = onDetails
            )
            Spacer(modifier = Modifier.height(20.dp))
            PromotionWalletHero(balance = balance)
            Spacer(modifier = Modifier.height(40.dp))
            PromotionWithdrawSection(
                amounts = amounts,
                methods = methods,
                selectedAmountId = selectedAmountId,
                selectedPayMethod = selectedPayMethod,
                onAmountSelected = onAmountSelected,
                onMethodSelected = onMethodSelected
            )
        }

        // Order matters: the white background and padding come first, so the gradient, the clip
        // and the click target cover only the inner 48dp pill. The bar is 20 + 48 + 20 = 88dp tall
        // plus the navigation inset, which fits under the list's 92dp bottom padding.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(Color.White)
                .navigationBarsPadding()
                .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 20.dp)
                .height(48.dp)
                .clip(RoundedCornerShape(99.dp))
                .background(
                    brush = Brush.horizontalGradient(
                        listOf(Color(0xFFFF4202), Color(0xFFFFB14D))
                    )
                )
                .clickable(enabled = !isSubmitting, onClick = { onSubmit() }),
            contentAlignment = Alignment.Center
        ) {
            AppText(
                text = when {
                    // The label and the disabled click go together, so repeated taps during a
                    // submit never call onSubmit again.
                    isSubmitting -> "提交中..."
                    else -> "立即提现"
                },
                style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = AppFonts.fontFamily),
                color = Color.White,
                maxLines = 1
            )
        }
    }
}

@Composable
fun PromotionWithdrawAmountGrid(
    list: List<CashWithdrawAmountItem>,
    selectedId: Int?,
    onSelect: (CashWithdrawAmountItem) -> Unit
) {
    // An empty list shows only the placeholder text and returns before any grid is built.
    if (list.isEmpty()) {
        AppText(
            text = "暂无可提现金额",
            style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = AppFonts.fontFamily),
            color = Color(0xFF999999)
        )
        return
    }
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Splits the list into rows of at most three. For example, 7 items give rows of 3, 3 and
        // 1, and the last row gets 2 spacers.
        list.chunked(3).forEach { rowItems ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                rowItems.forEach { item ->
                    val itemId = item.id
                    // Without an explicit selection the item flagged as default is highlighted.
                    val selected = when {
                        // A non-null id that matches no item leaves every button unselected. With
                        // a null id, every item flagged as default is highlighted.
                        selectedId != null -> itemId == selectedId
                        else -> item.isDefault
                    }
                    // Each weighted cell takes an equal share of the row width left after the two
                    // 12dp gaps.
                    PromotionAmountButton(
                        amount = item.amount,
                        selected = selected,
                        modifier = Modifier.weight(1f),
                        onClick = { onSelect(item) }
                    )
                }
                // Fill a short last row so every cell keeps the same width.
                repeat(3 - rowItems.size) {
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}
