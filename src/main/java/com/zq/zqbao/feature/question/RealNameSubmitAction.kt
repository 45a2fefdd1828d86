/*
 * Validates a real-name form submission and, if it passes, starts RealNameVerifyTask in the view
 * model scope. When validation fails, it sets the view model's message state and reports a failure
 * event instead.
 */
package com.zq.zqbao.feature.question

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.util.Locale

internal class RealNameSubmitAction(private val viewModel: QuestionViewModel) : Function2<String, String, Unit> {
    override fun invoke(name: String, idCardNo: String) {
        // Trimming, then uppercasing with Locale.ROOT, lets the ID check accept surrounding spaces
        // and lowercase letters on any device locale.
        val normalizedName = name.trim()
        val normalizedIdCard = idCardNo.trim()
            .uppercase(Locale.ROOT)
        viewModel.eventTracker.showToast(2018, null)
        val errorState = viewModel.realnameMessageState
        if (normalizedName.isBlank() || normalizedIdCard.isBlank()) {
            errorState.value = "\u8bf7\u586b\u5199\u5b8c\u6574\u4fe1\u606f"
            viewModel.eventTracker.showToast(2020, "realname_fail:input_incomplete")
            return
        }
        if (!QuestionViewModel.ID_CARD_REGEX.matches(normalizedIdCard)) {
            errorState.value = "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u8eab\u4efd\u8bc1\u53f7\u7801"
            viewModel.eventTracker.showToast(2020, "realname_fail:invalid_cardno")
            return
        }
        // Skips starting a new verification while one is already submitting, so a tap during an
        // active submission does not start a second task.
        if (viewModel.realnameSubmittingState.value) return
        viewModel.viewModelScope.launch {
            RealNameVerifyTask(viewModel, normalizedName, normalizedIdCard).run()
        }
    }
}
