/*
 * Maps a FuliDestination's name to a numeric code and passes it to the reporter's showToast, but
 * only when shouldNavigate is true.
 */
package com.zq.zqbao.feature.fuli

import java.util.Locale
import kotlinx.coroutines.CoroutineScope

class FuliDestinationNavigator(
    private val shouldNavigate: Boolean,
    private val viewModel: FuliViewModel,
    private val destination: FuliDestination,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        if (!shouldNavigate) return
        viewModel.reporter.showToast(
            when (destination.name.trim().ifBlank { "Main" }
                .lowercase(Locale.ROOT)) {
                    "luckywheel", "lucky_wheel" -> 1020
                    "myprize", "my_prize", "luckyprize", "lucky_prize" -> 1021
                    "reserve" -> 1018
                    "redbagrain", "redbag_rain" -> 1019
                    "withdraw" -> 1014
                    "nonmemberwithdraw", "non_member_withdraw" -> 1015
                    "accountdetail", "account_detail" -> 1016
                    "leveldesc", "level_desc" -> 1017
                    else -> 1013
                },
            null,
        )
    }
}
