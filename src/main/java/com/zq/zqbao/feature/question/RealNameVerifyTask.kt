/*
 * Submits a real name and ID number for verification, along with the current user's phone or an
 * empty string. It then updates the view model's dialog, message and user state from the outcome.
 * Success needs a true flag and a non-blank cardno: the local user is then reloaded, the dialog
 * closed, and any answer held back during verification is submitted. Failures set a message, using
 * fixed fallback text when the server or the exception gives a blank one.
 */
package com.zq.zqbao.feature.question

import app.support.AppLog

class RealNameVerifyTask(
    private val viewModel2: QuestionViewModel,
    private val realName: String,
    private val idNumber: String,
) {
    suspend fun run() {
        // This flag is set before the request and cleared after whichever callback ran.
        viewModel2.realnameSubmittingState.value = true
        viewModel2.repository.verifyTwoauth(realName, idNumber, viewModel2.currentUserState.value?.phone.orEmpty())
            .onSuccess { response ->
                val cardno = response.cardno
                if (response.success && cardno != null && !cardno.isBlank()) {
                    val refreshedUser = viewModel2.repository.getLocalUser()
                    viewModel2.currentUserState.value = refreshedUser
                    viewModel2.realnameMessageState.value = null
                    viewModel2.realnameDialogState.value = false
                    viewModel2.eventTracker.showToast(2019, null)
                    val pending = viewModel2.pendingAnswer
                    if (pending != null) {
                        // The pending answer is cleared before submitting so that it cannot be
                        // submitted a second time.
                        viewModel2.pendingAnswer = null
                        // A held answer is dropped, without being submitted, if a Selected result
                        // is already showing.
                        if (viewModel2.answerResultState.value !is Selected) {
                            val currentQuestion = viewModel2.questionState.value
                            if (currentQuestion != null) {
                                viewModel2.submitAnswer(pending, currentQuestion)
                            }
                        }
                    }
                } else {
                    val msg = response.message.takeIf { !it.isBlank() }
                        ?: "实名认证失败，请核对后重试"
                    viewModel2.realnameMessageState.value = msg
                    viewModel2.eventTracker.showToast(2020, "realname_fail:$msg")
                }
            }
            .onFailure { e ->
                val msg = e.message?.takeIf { !it.isBlank() } ?: "网络异常，请稍后重试"
                viewModel2.realnameMessageState.value = msg
                viewModel2.eventTracker.showToast(2020, "realname_fail:$msg")
                val m = e.message
                AppLog.d("实名认证提交失败: $m")
            }
        viewModel2.realnameSubmittingState.value = false
    }
}
