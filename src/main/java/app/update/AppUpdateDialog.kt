/*
 * Draws the update prompt only from its arguments. The caller owns the download state and passes
 * each new DownloadResult back in. The dialog itself only reports taps, through onUpdate and
 * onDismiss.
 */
package app.update

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

/**
 * The version update dialog (MainScreen and the about page). A forced update cannot be dismissed;
 * type 1 downloads the APK in the app and shows its progress, type 2 opens the link in a browser.
 */
@Composable
fun AppUpdateDialog(
    version: String,
    desc: String?,
    forceUpdate: Boolean,
    downloadState: DownloadResult?,
    updateType: Int,
    onUpdate: () -> Unit,
    onDismiss: () -> Unit,
) {
    // True only while a DownloadProgress is passed in. It disables the confirm button and changes
    // its label, so a tap during a download never reaches onUpdate.
    val downloading = downloadState is DownloadProgress
    // forceUpdate is applied in three places: onDismissRequest, the back-press and outside-tap
    // properties, and the dropped dismiss button. All three are needed to keep a forced dialog
    // open.
    AlertDialog(
        onDismissRequest = { if (!forceUpdate) onDismiss() },
        properties = DialogProperties(dismissOnBackPress = !forceUpdate, dismissOnClickOutside = !forceUpdate),
        title = { Text("发现新版本 $version") },
        text = {
            Column {
                Text(desc.orEmpty())
                // Type 2 shows only the description. Every other type also shows the progress or
                // the failure message.
                if (updateType != 2) {
                    when (downloadState) {
                        is DownloadProgress -> {
                            Spacer(Modifier.height(12.dp))
                            // progress is a percent, but the indicator takes 0 to 1, so 45 becomes
                            // 0.45.
                            LinearProgressIndicator(progress = { downloadState.progress / 100f })
                            Text("已下载 ${downloadState.progress}%")
                        }
                        is Failed -> Text("下载失败：${downloadState.message}")
                        else -> Unit
                    }
                }
            }
        },
        confirmButton = {
            TextButton(onClick = onUpdate, enabled = !downloading) { Text(if (downloading) "下载中…" else "立即更新") }
        },
        dismissButton = if (forceUpdate) null else {
            { TextButton(onClick = onDismiss) { Text("稍后再说") } }
        },
    )
}
