package sleepcoin

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.di.ActionFunction
import com.zq.zqbao.feature.eat.ActionCallback
import com.zq.zqbao.feature.sleep.SleepActions
import com.zq.zqbao.feature.sleep.SleepCoinViewModel
import com.zq.zqbao.feature.sleep.SleepScreen
import com.zq.zqbao.feature.sleep.SleepToastEffect
import kotlinx.coroutines.CoroutineScope

/**
 * The sleep page bound to its view model: the state it publishes and the actions of
 * [ActionFunction] kinds 20 to 24 (income, rules, primary button, overlay dismiss, give up double).
 * Its package is the one its caller, app/theme/ComposableCallAdapter, names.
 */
@Composable
fun SleepCoinScreen(onBack: () -> Unit, viewModel: SleepCoinViewModel) {
    val state = viewModel.uiState.collectAsState()
    val uiState by state
    val context = LocalContext.current
    val actions = remember(viewModel, onBack) {
        fun action(kind: Int, name: String) =
            ActionFunction(0, viewModel, SleepCoinViewModel::class.java, name, "$name()V", 0, kind)
        SleepActions(
            ActionCallback(onBack),
            action(20, "onIncomeClick"),
            action(21, "onRulesClick"),
            action(22, "onPrimaryAction"),
            action(23, "onDismissClicked"),
            ActionCallback { (context as? Activity)?.let(viewModel::onRewardVideoClick) },
            action(24, "onDismissClicked"),
        )
    }
    LaunchedEffect(uiState.errorMessage, block = SleepToastEffect(state, context, null) as suspend CoroutineScope.() -> Unit)
    SleepScreen(uiState, actions)
}
