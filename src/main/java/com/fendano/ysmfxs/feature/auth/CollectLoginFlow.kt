/*
 * Suspends while it forwards every toast event from the view model to a collector built with the
 * success callback and the context.
 */
package com.fendano.ysmfxs.feature.auth

import android.content.Context
import app.di.DispatchingCollector

internal suspend fun collectLoginFlow(viewModel: AuthViewModel, onLoginSuccess: () -> Unit, context: Context) {
    viewModel.toastEventFlow.collect(DispatchingCollector(1, onLoginSuccess, context))
}
