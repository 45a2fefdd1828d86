package app.vibration

import android.os.VibrationEffect

/** The app's vibration effects; LogoutFeedbackAction uses the default one. */
object VibrationPatterns {
    /** One short pulse at the default strength, as long as the 50 ms vibration used before API 26. */
    fun defaultEffect(): VibrationEffect = VibrationEffect.createOneShot(50L, VibrationEffect.DEFAULT_AMPLITUDE)
}
