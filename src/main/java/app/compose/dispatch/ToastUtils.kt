/*
 * Null and blank messages are dropped before any toast is made. Toasts always use the application
 * context.
 */
package app.compose.dispatch

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/** Shows toasts on the main thread; `type` 1 is a long toast, anything else a short one. */
object ToastUtils {
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The same Handler object as mainHandler, under a second name.
     */
    @JvmField val handler = mainHandler

    @JvmStatic
    fun show(context: Context, type: Int, message: String?) {
        if (message.isNullOrBlank()) return
        val duration = if (type == 1) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        // On the main thread the toast shows at once; from any other thread it is posted and
        // appears later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context.applicationContext, message, duration).show()
        } else {
            mainHandler.post { Toast.makeText(context.applicationContext, message, duration).show() }
        }
    }

    /**
     * Defaults to a short toast. showText and showLong fix type 0 and type 1 for the same path.
     */
    @JvmStatic
    fun showToast(context: Context, message: String?, type: Int = 0) = show(context, type, message)

    @JvmStatic
    fun showText(context: Context, message: String?) = show(context, 0, message)

    @JvmStatic
    fun showLong(context: Context, message: String?) = show(context, 1, message)
}
