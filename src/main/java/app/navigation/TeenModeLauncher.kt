package app.navigation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.fendano.ysmfxs.MainActivity

/**
 * Opens a route of MainActivity from outside its nav graph (MainActivityAction tag 4: teen mode):
 * the route goes in the same intent extras a desktop-widget tap uses, which DeepLinkNavigator
 * reads.
 */
object TeenModeLauncher {
    fun launch(activity: Activity, extras: Bundle?, route: String) {
        val intent = Intent(activity, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtra("desktop_widget_target_type", "route")
            .putExtra("desktop_widget_target_value", route)
        if (extras != null) intent.putExtras(extras)
        activity.startActivity(intent)
    }
}
