/*
 * Implements a single Function0 that runs a different small UI action depending on kind, with
 * first and second holding the values that action needs. Each branch casts first and second to the
 * types it expects, so a kind paired with the wrong arguments fails with a ClassCastException only
 * when invoked. Most branches log an event, update Compose state or call a passed-in callback.
 * Kind 12 returns a new int state and kind 22 returns a Boolean. Any kind not listed, including
 * negative ones, falls through to the else branch.
 */
package app.core

import android.content.Context
import app.dispatch.DispatchLambda
import android.net.ConnectivityManager
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.viewModelScope
import com.fendano.ysmfxs.feature.auth.AuthViewModel
import com.fendano.ysmfxs.feature.auth.SendSmsCodeFlow
import com.fendano.ysmfxs.feature.auth.SmsLoginUiState
import com.zalratec.app.feature.main.MainViewModel
import com.app.feature.novel.NovelBook
import com.app.feature.novel.NovelItem
import com.app.feature.novel.NovelReadingProgress
import com.app.feature.novel.NovelViewModel
import com.app.feature.novel.Orientation
import com.app.feature.novel.ReaderTheme
import com.zq.zqbao.data.remote.model.AgentDailyBillItem
import com.zq.zqbao.data.remote.model.AgentWalletDetailItem
import com.zq.zqbao.data.remote.model.CashWithdrawAmountItem
import com.zq.zqbao.data.remote.model.CashWithdrawPaymentMethod
import com.zq.zqbao.feature.agent.AgentWalletDetailViewModel
import com.zq.zqbao.feature.agent.AgentRuleViewModel
import com.zq.zqbao.feature.agent.AgentViewModel2
import com.zq.zqbao.feature.agent.AgentWalletDetailUiState
import com.zq.zqbao.feature.agent.AgentWalletViewModel
import com.zq.zqbao.feature.agent.AgentWalletViewModel2
import com.zq.zqbao.feature.agent.loadDailyIncomes
import com.zq.zqbao.feature.agent.logEvent
import com.zq.zqbao.feature.caipumine.CancelAccountLambda
import com.zq.zqbao.feature.caipumine.MineViewModel
import com.zq.zqbao.feature.eat.EatViewModel
import kotlinx.coroutines.launch
import app.compose.dispatch.NetworkStateCallback
import kotlin.jvm.functions.Function0

class SwitchLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            // Kinds 0, 4, 5 and 6 are library lambdas (a serializer-module entry, the composer's
            // movable content, the recomposer's invalidation, the composition error context) merged
            // into this class; the libraries run their own copies and no app code builds them.
            0, 4, 5, 6 -> throw UnsupportedOperationException("library lambda, kind $kind")
            1 -> {
                // Removes the network callback from this manager; second must be the callback that
                // was registered with it.
                val connectivityManager = first as ConnectivityManager
                connectivityManager.unregisterNetworkCallback(second as NetworkStateCallback)
            }
            2 -> {
                val vm = first as MainViewModel
                // The toast is requested first, then the passed callback runs.
                vm.eventTracker.showToast(8002, null)
                (second as () -> Unit).invoke()
            }
            3 -> {
                val vm = first as MineViewModel
                val context = second as Context
                // Logs the confirmation, then starts the cancellation in viewModelScope, so it is
                // cancelled if the view model is cleared; Unit is returned because launch yields a
                // Job.
                vm.trackEvent("cancel_account_confirm", "")
                vm.viewModelScope.launch { CancelAccountLambda(vm, context).run() }
                Unit
            }
            7 -> {
                val vm = first as AuthViewModel
                val phoneState = second as MutableState<String>
                // The trimmed number is used for both validation and sending.
                val rawPhone = phoneState.value.trim()
                val phoneError = vm.validatePhone(rawPhone)
                // validatePhone returns null for an acceptable number; any other result goes to
                // sendSmsCode and no send flow starts.
                if (phoneError != null) {
                    vm.sendSmsCode(phoneError)
                } else {
                    val countdownState = vm.countdownState.value as SmsLoginUiState
                    // A send starts only when none is in progress and the resend countdown has run
                    // out, e.g. resendSeconds 5 ignores the tap while 0 lets it through.
                    if (!countdownState.isSendingCode && countdownState.resendSeconds <= 0) {
                        vm.viewModelScope.launch { SendSmsCodeFlow(vm, rawPhone)() }
                    }
                }
                Unit
            }
            8 -> {
                val showLoginTipState = second as MutableState<Boolean>
                // The login tip is hidden before switching to tab 0.
                showLoginTipState.value = false
                (first as MainViewModel).selectTab(0)
            }
            9 -> {
                val showLoginTipState = first as MutableState<Boolean>
                // The callback is read from State when this runs, so the latest lambda is called
                // rather than the one present when this object was built.
                showLoginTipState.value = true
                (second as State<() -> Unit>).value.invoke()
            }
            // Hands the chosen ReaderTheme to the callback, wrapped in a DispatchLambda.
            10 -> (first as (DispatchLambda) -> Unit).invoke(DispatchLambda(second as ReaderTheme, 15))
            11 -> {
                val vm = first as NovelViewModel
                val book = second as NovelBook
                // The event is logged before the book is added.
                vm.trackEvent(
                    "阅读页加入书架",
                    "小说阅读",
                    book = book,
                )
                vm.addToBookshelf(book)
            }
            // Clamps a saved chapter index into the book's range, e.g. index 12 in a 10-chapter
            // book becomes 9. With no chapters lastIndex is -1, so the upper bound is held at 0
            // and the index becomes 0.
            12 -> mutableIntStateOf(
                (first as NovelReadingProgress).chapterIndex.coerceIn(
                    0,
                    (second as NovelBook).chapters.lastIndex.coerceAtLeast(0),
                ),
            )
            13 -> (first as (NovelItem) -> Unit).invoke(second as NovelItem)
            14 -> {
                val accumulated = first as kotlin.jvm.internal.Ref.FloatRef
                // Fires only when the accumulated value is strictly above 70, e.g. 85 calls the
                // callback while 70 or 40 do not; the total is reset to 0 in every case.
                if (accumulated.element > 70f) {
                    (second as () -> Unit).invoke()
                }
                accumulated.element = 0f
            }
            15 -> {
                val accumulated = first as kotlin.jvm.internal.Ref.FloatRef
                // Clears both the raw total and the observed state, so the next gesture starts
                // from 0.
                accumulated.element = 0f
                (second as MutableState<Float>).value = 0f
            }
            16 -> (first as (Orientation) -> Unit).invoke(second as Orientation)
            17 -> {
                (first as NovelViewModel).syncingBookIds.remove(second as String)
                Unit
            }
            18 -> (first as (AgentWalletDetailItem) -> Unit).invoke(second as AgentWalletDetailItem)
            // Passes only the amount item's id, which may be null.
            19 -> (first as (Int?) -> Unit).invoke((second as CashWithdrawAmountItem).id)
            20 -> {
                (first as AgentWalletViewModel2).eventTracker.logEvent("earnings_back", "")
                (second as () -> Unit).invoke()
            }
            21 -> {
                (first as AgentRuleViewModel).eventTracker.logEvent("rule_close", "")
                (second as () -> Unit).invoke()
            }
            22 -> {
                val uiState = second as State<AgentWalletDetailUiState>
                // No loading when nothing more is available, a load is already running, or no
                // records have arrived yet.
                val shouldLoadMore =
                    uiState.value.hasMore &&
                        !uiState.value.isLoadingMore &&
                        uiState.value.records.isNotEmpty()
                if (!shouldLoadMore) {
                    false
                } else {
                    val layoutInfo = (first as LazyListState).layoutInfo
                    // With no visible items the index is -1.
                    val lastVisible = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
                    // True within the last three items, e.g. with 20 items it holds once index 17
                    // is visible.
                    lastVisible >= layoutInfo.totalItemsCount - 3
                }
            }
            23 -> {
                (first as AgentWalletDetailViewModel).eventTracker.logEvent("wallet_detail_back", "")
                (second as () -> Unit).invoke()
            }
            24 -> {
                (first as AgentViewModel2).eventTracker.logEvent("income_stats_back", "")
                (second as () -> Unit).invoke()
            }
            25 -> {
                val preferredDate = second as String?
                val vm = first as AgentWalletViewModel
                // A null date is logged and loaded as an empty string.
                vm.eventTracker.logEvent("daily_income_retry", "date=${preferredDate.orEmpty()}")
                vm.loadDailyIncomes(preferredDate.orEmpty())
                Unit
            }
            26 -> (first as (Int?) -> Unit).invoke((second as CashWithdrawPaymentMethod).type)
            27 -> (first as (String?) -> Unit).invoke((second as AgentDailyBillItem).date)
            28 -> {
                val vm = first as MineViewModel
                // A null uid is written into the event as the text null.
                vm.trackEvent("copy_uid", "uid=${second as String?}")
            }
            else -> {
                // Any kind not matched above lands here and treats first as an EatViewModel.
                val vm = first as EatViewModel
                vm.trackEvent("back_click", "")
                (second as () -> Unit).invoke()
            }
        }
    }
}
