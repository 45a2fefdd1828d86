/*
 * Wraps one of four click actions in a single no-argument callable, chosen by mode, with five
 * untyped slots whose meaning and cast depend on that mode. The two secondary constructors fill
 * the slots in a fixed order for modes 2 and 3, and modes 0 and 1 go through the primary
 * constructor. invoke reads the current state values at call time, not at construction.
 */
package com.fendano.ysmfxs.feature.auth

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import com.zq.zqbao.data.remote.model.FuliTaskItem
import com.zq.zqbao.feature.fuli.FuliDestination
import com.zq.zqbao.feature.fuli.FuliViewModel

internal class AuthActionRunner(
    private val target: Any?,
    private val phoneState: Any?,
    private val codeState: Any?,
    private val task: Any?,
    private val extra: Any?,
    private val mode: Int,
) : () -> Unit {

    /**
     * Maps onto slots as target=fuliViewModel, phoneState=taskState, codeState=prevTabIdState,
     * task=onOpen, extra=context, so invoke takes branch 2.
     */
    constructor(
        fuliViewModel: FuliViewModel,
        onOpen: () -> Unit,
        taskState: MutableState<FuliTaskItem?>,
        prevTabIdState: MutableState<String?>,
        context: Context,
    ) : this(fuliViewModel, taskState, prevTabIdState, onOpen, context, 2)

    /**
     * Maps onto slots as target=allBusy, phoneState=url, codeState=vm, task=item, extra=activity,
     * so invoke takes the else branch.
     */
    constructor(allBusy: FuliDestination, vm: FuliViewModel, item: FuliTaskItem, activity: Activity?, url: MutableState<String?>) : this(
        allBusy,
        url,
        vm,
        item,
        activity,
        3,
    )

    override fun invoke() {
        when (mode) {
            0 -> {
                // While the first flag is false, login is skipped and the second state is set to
                // true instead.
                if (!(phoneState as MutableState<Boolean>).value) {
                    (codeState as MutableState<Boolean?>).value = true
                    return
                }
                val phone = (task as MutableState<String>).value
                val code = (extra as MutableState<String>).value
                val authViewModel = target as AuthViewModel
                authViewModel.loginWithCode(phone, code)
            }

            1 -> {
                // Locale.ROOT keeps the lowercased name the same on every device locale, for
                // example Claimable becomes "claimable".
                val s = (phoneState as com.zq.zqbao.feature.fuli.ChestClaimStatus).name.lowercase(java.util.Locale.ROOT)
                (target as (String, String, String) -> Unit)(s, codeState as String, "countdown_item_${(task as com.zq.zqbao.feature.fuli.FuliChestCountdownItem).type}")
                // The claim callback runs only for Claimable, and the item's type is passed to it.
                if (phoneState == com.zq.zqbao.feature.fuli.ChestClaimStatus.Claimable) (extra as (Int?) -> Unit)(task.type)
            }

            2 -> {
                val item = (phoneState as MutableState<FuliTaskItem?>).value
                val prevTabId = (codeState as MutableState<String?>).value
                val vm = target as FuliViewModel
                // A null previous tab id is reported as an empty string.
                vm.reportRewardClick("redbag", item, "redbag_popup_open", prevTabId.orEmpty())
                (task as () -> Unit)()
                // The ad needs a non-null item, and the safe cast turns a Context that is not an
                // Activity into null.
                if (item != null) vm.launchRewardAd(item, extra as? Activity, 0)
            }

            else -> {
                val name = (target as FuliDestination).name
                (phoneState as MutableState<String?>).value = name
                (codeState as FuliViewModel).onTaskClick(
                    task as FuliTaskItem,
                    extra as Activity?,
                )
            }
        }
    }
}
