/*
 * Wraps a single value. The no-argument constructor instead uses a fresh Object and creates a
 * main-looper Handler with a MainThreadCallback for this instance.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import handlers.MainThreadCallback;

public final class MainThreadHolder {
    public static MainThreadHolder current;
    public final Object value;

    public MainThreadHolder(Object obj) {
        this.value = obj;
    }

    public MainThreadHolder() {
        this.value = new Object();
        new Handler(Looper.getMainLooper(), new MainThreadCallback(this, 0));
    }
}
