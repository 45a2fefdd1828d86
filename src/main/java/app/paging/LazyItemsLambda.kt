/*
 * Draws the row at one index of a lazy list, choosing how by kind. Kind 0 hands the item scope,
 * the item and the current composer straight to a stored composable lambda. Kind 1 draws a
 * promotion wallet row, and any other kind draws an account detail row followed by a divider. The
 * item list and the owner are fixed at construction. The owner's type must match the kind, because
 * each branch casts it.
 */
package app.paging

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import com.zq.zqbao.data.remote.model.AgentWalletDetailItem
import com.zq.zqbao.feature.agent.AgentWalletDetailViewModel
import com.zq.zqbao.feature.agent.PromotionWalletDetailRow
import com.zq.zqbao.feature.fuli.AccountDetailRecordUi
import com.zq.zqbao.feature.fuli.AccountDetailRow
import com.zq.zqbao.feature.fuli.WithdrawViewModel

class LazyItemsLambda private constructor(
    private val kind: Int,
    private val items: List<*>,
    private val owner: Any,
) {

    // The list state is accepted but not kept.
    constructor(items: List<*>, content: ComposableLambda, state: PageListState<*>) : this(0, items, content)

    /**
     * Meant for the typed rows: kind 1 expects an AgentWalletDetailViewModel and any other nonzero
     * kind a WithdrawViewModel. Passing 0 here makes invoke cast the view model to
     * ComposableLambda, which throws.
     */
    constructor(items: List<*>, model: ViewModel, kind: Int) : this(kind, items, model)

    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val scope = this
        val composer = currentComposer
        // With flags at 0, the masked value passed to the lambda is also 0, since 0 and 0xE gives
        // 0.
        val flags = 0
        when (kind) {
            0 -> {
                (owner as ComposableLambda).invoke(
                    scope,
                    items[index],
                    composer,
                    flags and 0xE,
                )
            }
            1 -> {
                // index must lie within items, and each element must be of the cast type, or the
                // lookup or cast throws.
                val item = items[index] as AgentWalletDetailItem
                val vm = owner as AgentWalletDetailViewModel
                PromotionWalletDetailRow(
                    item = item,
                    onWechatConfirmClick = vm::onWechatConfirmClick,
                )
            }
            else -> {
                // The item's confirm click is routed to the owner's confirmWechatCash, so the row
                // itself holds no action logic.
                val item = items[index] as AccountDetailRecordUi
                val vm = owner as WithdrawViewModel
                AccountDetailRow(
                    record = item,
                    onConfirmClick = vm::confirmWechatCash,
                )
                // The divider is inset 16 dp on each side and drawn after every account row, the
                // last one included.
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    thickness = 0.5.dp,
                    color = Color(0xFFE0E0E0),
                )
            }
        }
    }
}
