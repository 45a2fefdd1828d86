/*
 * Sets twoauthEnabled inside a DataStore edit block and stores only "1" or "0", so an input of "2"
 * is saved as "1".
 */
package app.settings

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.applyTwoauth(value: String) {
    // 只有明确为 "0" 才关闭，其余值均视为开启。
    this[AppPreferences.twoauthEnabled] = if (value != "0") "1" else "0"
}
