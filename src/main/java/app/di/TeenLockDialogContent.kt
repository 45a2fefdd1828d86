/*
 * Renders the body of a guardian-password prompt: a usage message, a masked single-line password
 * field, and a tappable link that opens the phone dialer. The field keeps no state of its own. It
 * shows inputText and passes each edit to onInputChange, so the caller must store the new text and
 * recompose with it for typing to appear.
 */
package app.di

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.net.toUri

/**
 * className: TeenLockDialogContent
 * description: 青少年模式密码输入弹窗的内容组合项。承载提示文本、密码输入框、忘记密码链接。
 */
class TeenLockDialogContent(
    private val usedMinutes: Int,
    private val limitSeconds: Int,
    private val inputText: String,
    private val onInputChange: (String) -> Unit,
    private val context: Context
) {
    @Composable
    operator fun invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Integer division drops leftover seconds, so 150 seconds shows as 2 minutes and
            // anything under 60 shows as 0.
            val limitMinutes = limitSeconds / 60

            Text(text = "今日使用时长已达到 $usedMinutes 分钟（当前约 $limitMinutes 分钟），请输入监护人密码继续使用。")

            // Edits are passed on unfiltered; PasswordVisualTransformation only masks what is
            // drawn, and the value itself stays plain text.
            OutlinedTextField(
                value = inputText,
                onValueChange = { onInputChange(it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                label = { Text("输入密码") },
                visualTransformation = PasswordVisualTransformation(),
                singleLine = true
            )

            // The link sits at the column's end, and with indication set to null a tap shows no
            // ripple.
            Text(
                text = "忘记密码？联系客服",
                modifier = Modifier
                    .align(alignment = Alignment.End)
                    .padding(top = 8.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        val phone = "4009999999"
                        // ACTION_DIAL only puts the number into the dialer, so the user still
                        // places the call and no call permission is needed.
                        val intent = Intent(Intent.ACTION_DIAL).apply {
                            data = "tel:$phone".toUri()
                        }
                        context.startActivity(intent)
                    },
                style = TextStyle(
                    color = Color(0xFFE95A3C),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium
                )
            )
        }
    }
}
