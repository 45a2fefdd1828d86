/*
 * A no-argument action that gives feedback and then calls onDone. In mode 0 it shows a short
 * toast. In any other mode it attempts one device vibration, choosing the API by platform level,
 * and calls onDone even when the vibration fails.
 */
package app.compose.lambda

import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import android.widget.Toast
import app.vibration.VibrationPatterns

class LogoutFeedbackAction(
    val context: Context,
    val onDone: () -> Unit,
    val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                // The toast is queued before onDone runs, so it appears even if onDone closes the
                // screen.
                Toast.makeText(context, "正在注销账户...", Toast.LENGTH_SHORT).show()
                onDone()
            }
            else -> {
                val context = this.context
                try {
                    // API 31 and above use the manager's default vibrator, API 26 to 30 play the
                    // effect on Vibrator directly, and anything older gets a fixed 50 ms pulse.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        val vibrator = context.getSystemService(
                            Context.VIBRATOR_MANAGER_SERVICE
                        ) as VibratorManager
                        vibrator.defaultVibrator.vibrate(VibrationPatterns.defaultEffect())
                    } else {
                        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as
                            Vibrator
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrator.vibrate(VibrationPatterns.defaultEffect())
                        } else {
                            @Suppress("DEPRECATION")
                            vibrator.vibrate(50L)
                        }
                    }
                } catch (e: Exception) {
                    // Vibration is best-effort; the callback runs regardless.
                }

                onDone()
            }
        }
    }
}
