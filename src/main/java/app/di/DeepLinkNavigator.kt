/*
 * Acts once on the pending launch payload held in the activity's splashReady state. navigate
 * infers a kind from the payload, then either publishes a web address into destinationState or
 * passes the value to navigateByPath. navigateByPath first maps aliases to a FuliDestination and
 * hands it to the main view model. Failing that, it navigates only to routes in a fixed list. The
 * payload is cleared after dispatch, so later calls find nothing to do.
 */
package app.di

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.fendano.ysmfxs.MainActivity
import com.zq.zqbao.feature.fuli.FuliDestination

/**
 * 处理 splashReady 状态的独立组件。
 */
class DeepLinkNavigator(
    private val activity: MainActivity,
    private val navController: NavHostController,
    private val destinationState: MutableState<Pair<String, String>?>
) {
    /**
     * Example: a blank type and value with scene "fuli" infers "app", since an empty value does
     * not start with http. The value then falls back to "fuli", and navigateByPath opens
     * FuliDestination.Main.
     */
    fun navigate() {
        val pending = activity.splashReady.value ?: return
        // A blank type is inferred: a value starting with "http" (any case) counts as web,
        // anything else as an app route.
        val kind = pending.type.ifBlank {
            if (pending.value.startsWith("http", ignoreCase = true)) "web" else "app"
        }
        // A blank value falls back to the scene.
        val value = pending.value.ifBlank { pending.scene }
        // Kinds other than the five listed do nothing, but the payload is still cleared below.
        when (kind) {
            "system_widget" -> navigateByPath(value)
            "vendor_card" -> navigateByPath(value)
            "web" -> {
                // Rechecked because an explicit "web" type, or a scene fallback, can carry a
                // non-http value, which is dropped here.
                if (value.startsWith("http", ignoreCase = true)) {
                    destinationState.value = "菜谱" to value
                }
            }
            "route" -> navigateByPath(value)
            "app" -> navigateByPath(value)
        }
        // 处理完成后清除 splashReady
        activity.splashReady.value = null
    }

    private fun navigateByPath(url: String) {
        // Example: " /Fuli-Withdraw " becomes "fuli_withdraw" and maps to Withdraw. Only one
        // leading slash is removed, so inner slashes such as "fuli/withdraw" still match their own
        // aliases.
        val key = url
            .trim()
            .removePrefix("/")
            .trim()
            .lowercase()
            .replace("-", "_")
        val target = when (key) {
            "fuli", "earn", "earn_tab", "fuli_main", "fuli_home", "fuli/home", "fuli/main" -> FuliDestination.Main
            "fuli_member_withdraw", "fuli_withdraw", "withdraw", "fuli/withdraw" -> FuliDestination.Withdraw
            "fuli_non_member_withdraw", "non_member_withdraw", "fuli/non_member_withdraw" -> FuliDestination.NonMemberWithdraw
            "fuli_level_desc", "level_desc", "fuli/level_desc" -> FuliDestination.LevelDesc
            "fuli_account_detail", "account_detail", "fuli/account_detail" -> FuliDestination.AccountDetail
            "fuli_reserve", "reserve", "fuli/reserve" -> FuliDestination.Reserve
            "fuli_redbag_rain", "redbag_rain", "fuli/redbag_rain" -> FuliDestination.RedbagRain
            "fuli_lucky_wheel", "lucky_wheel", "lottery", "fuli/lucky_wheel" -> FuliDestination.LuckyWheel
            "fuli_lucky_prize", "lucky_prize", "fuli/lucky_prize" -> FuliDestination.LuckyPrize
            else -> null
        }
        if (target != null) {
            // With launchSingleTop, an existing main entry on top is reused instead of stacked,
            // and the view model then selects the destination.
            navController.navigate("main") { launchSingleTop = true }
            activity.mainViewModel.navigateToFuliDestination(target)
            return
        }
        // This match uses the raw text, only trimmed and with one leading slash removed, so case
        // and hyphens must already fit an entry exactly. Blank input returns without navigating.
        val route = url.trim().takeIf { it.isNotBlank() }?.removePrefix("/")?.takeIf { route ->
            route in listOf(
                "main",
                "walker",
                "sleep",
                "eat",
                "food",
                "question",
                "wechat_group",
                "caipu_home",
                "caipu_search",
                "caipu_my_collection",
                "feedback",
                "caipu_about_us",
                "vip_level",
                "vitality",
                "my_earnings",
                "fuli_member_withdraw",
                // TeenModeLauncher (MainActivityAction tag 4) opens teen mode by this route.
                "teen_mode"
            )
        } ?: return
        // Navigation failures, such as a route missing from the graph, are swallowed, so navigate
        // still clears the payload.
        runCatching {
            navController.navigate(route) { launchSingleTop = true }
        }
    }
}
