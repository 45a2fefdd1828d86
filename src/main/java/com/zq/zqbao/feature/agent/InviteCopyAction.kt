/*
 * Copies either an invite code or an invite link from the agent home response to the clipboard
 * when invoked as a click callback. It logs the action through the view model and confirms with a
 * toast. The mode is fixed at construction and chosen only by constructor argument order.
 */
package com.zq.zqbao.feature.agent

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.zq.zqbao.data.remote.model.AgentHomeResponse
import app.compose.dispatch.ToastUtils

/** mode 0 复制邀请码，mode 1 复制邀请链接 */
class InviteCopyAction private constructor(
    private val mode: Int,
    private val tracker: AgentViewModel,
    private val context: Context,
    private val response: AgentHomeResponse
) : () -> Unit {

    /**
     * The order (tracker, context, response) gives mode 0, which copies the invite code.
     */
    constructor(tracker: AgentViewModel, context: Context, response: AgentHomeResponse) : this(0, tracker, context, response)

    /**
     * The order (tracker, response, context) gives mode 1, which copies the invite link.
     */
    constructor(tracker: AgentViewModel, response: AgentHomeResponse, context: Context) : this(1, tracker, context, response)

    override fun invoke() {
        // Any mode other than 0 falls through to the link branch.
        when (mode) {
            0 -> {
                // The action is logged before the clipboard write, so it is recorded even if the
                // copy then throws.
                tracker.logAction("share_dialog_copy_code")
                (context.getSystemService("clipboard") as ClipboardManager).setPrimaryClip(
                    ClipData.newPlainText("invite_code", response.shareInfo.inviteCode)
                )
                ToastUtils.show(context, 0, "邀请码已复制")
            }
            else -> {
                tracker.logAction("share_dialog_copy_link")
                val inviteLink = response.shareInfo.inviteLink
                // 链接为空时使用默认邀请地址
                val link = if (inviteLink.isBlank()) "https://app.sample.example/invite" else inviteLink
                (context.getSystemService("clipboard") as ClipboardManager).setPrimaryClip(
                    ClipData.newPlainText("invite_link", link)
                )
                ToastUtils.show(context, 0, "邀请链接已复制")
            }
        }
    }


}
