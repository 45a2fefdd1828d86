/*
 * Same as ActivityInitAction: stores null as the cached ad log status.
 */
package app.di

import com.fendano.ysmfxs.MainActivity

class ActivityStartAction(private val activity: MainActivity) {
    suspend fun invoke() {
        activity.prefs.cacheAdLogStatus(null)
    }
}
