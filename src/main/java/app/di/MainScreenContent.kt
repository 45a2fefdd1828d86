/*
 * Builds MainActivity's root Compose tree inside one full-screen Box: navigation graph, agreement
 * dialog with an inline web overlay, reward-video loading dialog, teen-usage lock,
 * account-disabled dialog and rewarded-ad failure prompt. Each dialog is driven by remembered
 * state or a collected StateFlow. The LaunchedEffect blocks start collectors and loaders that
 * write into that state, and UI callbacks write back to it. The nav graph is composed only once
 * the agreement state turns false, and several dismiss paths finish the activity.
 */
package app.di

import app.ads.AdTraceLogger
import app.ads.RewardedAdLoadFailPromptEvent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.fendano.ysmfxs.MainActivity
import app.ui.components.NetworkPermissionDialog
import app.ui.components.RewardVideoLoadingDialog
import kotlinx.coroutines.launch
import app.navigation.AppNavGraph

/**
 * Root content of [MainActivity]:
 * - NavHost
 * - Privacy/agreement dialog + inline web overlay
 * - Reward video loading dialog
 * - Teen-usage lock dialog
 * - Account-disabled and rewarded-ad load failure dialogs
 */
class MainScreenContent(
    private val activity: MainActivity
) {
    @Composable
    fun Content() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // AppNavGraph and the deep-link effect share this controller, so both act on the same
            // back stack.
            val navController = rememberNavController()
            val scope = rememberCoroutineScope()

            val teenUiState by activity.mainViewModel.teenUsageUiState.collectAsState()
            // Read once when first composed; agreeing flips it locally before agreePrivacy runs,
            // so the nav graph appears without waiting for that call.
            val showAgreement = remember { mutableStateOf(!activity.userRepository.isPrivacyAgreed()) }
            // A non-null title-to-URL pair shows InlineWebViewOverlay. The agreement links and
            // DeepLinkNavigator set it, and the overlay's back action clears it.
            val inlineWebTitleUrlState = remember { mutableStateOf<Pair<String, String>?>(null) }
            val isAccountDisabledState = remember { mutableStateOf(false) }
            // The stored message is read in the effect below, before the account-disabled state is
            // loaded, so the dialog shows normalized text.
            val accountDisabledMessageState = remember {
                mutableStateOf(
                    normalizeAccountDisabledMessage("")
                )
            }
            // Set by RewardedAdCollector; a non-null value shows the fail prompt until its confirm
            // button resets the state to null.
            val redPackRewardedLoadFailState = remember { mutableStateOf<RewardedAdLoadFailPromptEvent?>(null) }

            // Keyed on Unit, so it runs once when Content enters composition and recomposition
            // does not restart it; the same holds for the three effects below.
            LaunchedEffect(Unit) {
                ComposeReadyCoroutine(activity, null).invoke(this, null)
            }

            // The deep-link effect restarts each time this value or the current route changes. It
            // navigates only once the nav graph is up and past splash, so a link is neither sent
            // to a graph that is not set yet nor dropped when splash pops itself on to main.
            val readyForEntryFlow = activity.splashReady.value
            val currentRoute = navController.currentBackStackEntryAsState().value?.destination?.route
            LaunchedEffect(readyForEntryFlow, currentRoute) {
                // The route stays null while AppNavGraph is not composed, because the agreement is
                // still pending, so no deep link is handled before then.
                if (currentRoute == null || currentRoute == "splash") return@LaunchedEffect
                DeepLinkNavigator(
                    activity = activity,
                    navController = navController,
                    destinationState = inlineWebTitleUrlState
                ).navigate()
            }
            LaunchedEffect(Unit) {
                EventFlowCollector(activity).collectTabSwitchEvents()
            }
            LaunchedEffect(Unit) {
                RewardedAdCollector(activity, redPackRewardedLoadFailState).collect()
            }
            LaunchedEffect(Unit) {
                accountDisabledMessageState.value =
                    normalizeAccountDisabledMessage(activity.userRepository.getAccountDisabledMessage())
                LoadAndCollectAction(activity, accountDisabledMessageState, isAccountDisabledState).invoke()
            }

            // Until the agreement is accepted, the graph is not composed at all, so no screen runs
            // behind the dialog.
            if (!showAgreement.value){
                AppNavGraph(navController = navController)
            }
            val rewardVideoLoadingState = AdTraceLogger.rewardVideoLoadingState.collectAsState().value
            RewardVideoLoadingDialog(rewardVideoLoadingState.visible, rewardVideoLoadingState.message)

            // Agreeing hides the dialog at once and runs agreePrivacy in the composition's scope;
            // disagreeing finishes the activity.
            NetworkPermissionDialog(
                visible = showAgreement.value,
                onAgree = {
                    showAgreement.value = false
                    scope.launch { activity.agreePrivacy() }
                },
                onDisagree = { activity.finish() },
                onUserAgreementClick = {
                    inlineWebTitleUrlState.value =
                        "用户协议" to "https://app.example/user-agreement.html"
                },
                onPrivacyClick = {
                    inlineWebTitleUrlState.value =
                        "隐私政策" to "https://app.example/privacy-policy.html"
                }
            )
            // Declared after the agreement dialog, so the Box draws the overlay on top of it.
            inlineWebTitleUrlState.value?.let { (title, url) ->
                InlineWebViewOverlay(
                    title = title,
                    url = url,
                    onBack = { inlineWebTitleUrlState.value = null }
                )
            }

            if (teenUiState.visible) {
                val teen = teenUiState
                TeenUsageLockDialog(
                    inputText = teen.password,
                    enabled = !teen.verifying,
                    dailyLimitSeconds = teen.limitMinutes * 60,
                    usedTodaySeconds = teen.usedSeconds,
                    onInputChange = activity.mainViewModel::onTeenUsagePasswordChanged,
                    onConfirm = activity.mainViewModel::verifyTeenUsagePasswordAndContinue,
                    onDismiss = { activity.finish() },
                    errorMessage = teen.errorMessage
                )
            }
            if (isAccountDisabledState.value) {
                AccountDisabledDialog(
                    message = accountDisabledMessageState.value,
                    onConfirm = { activity.finish() },
                    onDismiss = {
                        activity.openCustomerService()
                    }
                )
            }
            redPackRewardedLoadFailState.value?.let { failData ->
                RewardedAdLoadFailPromptDialog(
                    message = failData.message,
                    buttonText = failData.buttonText,
                    onConfirm = { redPackRewardedLoadFailState.value = null }
                )
            }
        }
    }
}
