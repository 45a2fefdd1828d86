/*
 * Runs until its coroutine is cancelled, showing each message from the view model's messageFlow as
 * a short Toast with the given context.
 */
package com.zq.zqbao.feature.fuli

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.flow.collectLatest

class FuliDataPrefetchAction(
    private val viewModel: WithdrawViewModel,
    private val context: Context,
) {
    suspend operator fun invoke() {
        viewModel.messageFlow.collectLatest { message ->
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }
}
