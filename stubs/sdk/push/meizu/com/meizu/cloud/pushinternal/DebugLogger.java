// Stand-in for the Meizu push SDK's (com.meizu.flyme.internet:push-internal) DebugLogger.
package com.meizu.cloud.pushinternal;

import android.util.Log;

public final class DebugLogger {
    private DebugLogger() {
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
