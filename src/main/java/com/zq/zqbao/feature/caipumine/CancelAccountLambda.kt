/*
 * Hides the cancel dialog, shows a progress toast, then asks the repository to cancel the account.
 * On success it wipes local settings and user rows before re-registering a guest; on failure it
 * shows the error text and logs it.
 */
package com.zq.zqbao.feature.caipumine

import android.content.Context
import android.util.Log
import androidx.datastore.preferences.core.edit
import app.settings.SettingsStore

class CancelAccountLambda(private val viewModel: MineViewModel, private val appContext: Context) {
    suspend fun run() {
        viewModel.cancelAccountDialogVisible.value = false
        viewModel._toastMessage.value = "正在注销账户..."
        val result = viewModel.userRepository.cancelAccount()
        if (result.isSuccess) {
            // Clears every key in that DataStore; reRegisterGuest runs only after both local
            // clears finish.
            SettingsStore.getDataStore2(viewModel.prefs.context).edit { prefs -> prefs.clear() }
            viewModel.userDao.clearAll()
            viewModel.reRegisterGuest(appContext)
        }
        // Runs only when the result failed; a null message falls back to a fixed text.
        result.exceptionOrNull()?.let { throwable ->
            viewModel._toastMessage.value = throwable.message ?: "注销账户失败"
            Log.e("MineVM", "注销账户失败: " + throwable.message)
        }
    }
}
