package com.zq.zqbao.feature.agent

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.theme.AppFonts
import com.zq.zqbao.data.remote.model.AgentDailyIncomeResponse
import java.math.BigDecimal

private val AgentPageBg = Color(0xFFFFCAA9)
private val accentColor = Color(0xFFF6EFEB)
private val AgentMutedText = Color(0xFF666666)

@Composable
fun AgentDailyIncomeScreen(
    date: String,
    onBack: () -> Unit,
    viewModel: AgentWalletViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsState()
    // Keyed on date, so data loads once per date and again only when the date changes, not on
    // every recomposition.
    LaunchedEffect(date) {
        viewModel.loadDailyIncomes(date)
    }
    Box(modifier = Modifier.fillMaxSize().background(AgentPageBg), contentAlignment = Alignment.TopStart) {
        when {
            // Loading is checked first, so a response already held is hidden behind the spinner
            // while a reload runs. With neither loading nor a response, the fallback shows the
            // stored error, or a default message if none, and retrying reloads the same date.
            state.isLoading -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            state.response != null -> {
                // The non-null assertion is needed because state is a delegated property and
                // cannot be smart-cast after the null check.
                val response = state.response!!
                // The header shows the date returned in the summary, not the date that was
                // requested.
                decoratedPage(
                    date = response.summary.date,
                    onBack = {
                        viewModel.loadDailyIncomes(date)
                        onBack()
                    },
                ) {
                    DailyIncomeContent(response)
                }
            }

            else -> ErrorMessage(state.error ?: "加载失败") { viewModel.loadDailyIncomes(date) }
        }
    }
}

@Composable
private fun DailyIncomeContent(response: AgentDailyIncomeResponse) {
    miniCard {
        pairRow("收款笔数", response.summary.count.toString())
        pairRow("金额总和", response.summary.totalAmount.moneyText())
        // The shortfall row appears only when the amount is strictly above zero. A zero or
        // negative amount hides it.
        if (response.summary.shortFallAmount > BigDecimal.ZERO) {
            pairRow(name = "欠款", value = response.summary.shortFallAmount.moneyText(), highlight = true)
        }
    }
    miniCard {
        AppText(
            text = "收款流水",
            modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp),
            style = AgentTextStyle(15, FontWeight.Medium, FontFamily.Default),
            color = AgentMutedText,
        )
        if (response.incomes.isEmpty()) {
            AppText("暂无收款", modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp), color = AgentMutedText)
        } else {
            // Each row labels its payer by masked phone first, then name, then a generic label. A
            // missing seqNo leaves the number blank.
            response.incomes.forEach { item ->
                rankRow(
                    left = "第${item.seqNo ?: ""}笔 ${item.memberPhoneMasked ?: item.memberName ?: "下线用户"}",
                    right = "+${item.amount.moneyText()}",
                    topLabel = item.transactionTime.agentTime(),
                )
            }
        }
    }
}

@Composable
fun SharePanelAction(label: String, icon: Int, modifier: Modifier, onClick: (() -> Unit)?) {
    // Indication is null, so taps show no ripple. The column stays clickable even when onClick is
    // null, and taps then do nothing.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = modifier
            .heightIn(min = 84.dp)
            .clickable(interactionSource = interactionSource, indication = null, onClick = {
                onClick?.invoke()
            })
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(icon),
            contentDescription = label,
            modifier = Modifier.size(40.dp),
            contentScale = ContentScale.Fit,
        )
        Spacer(modifier = Modifier.height(4.dp))
        AppText(
            text = label,
            style = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Normal, fontFamily = AppFonts.fontFamily),
            color = Color(0xFF333333),
            textAlign = TextAlign.Center,
        )
    }
}
