/*
 * Static helpers that each make one Android platform call with fixed arguments: audio focus
 * request builders, a notification channel under a fixed id, the preferred color space for bitmap
 * decoding, clipping out a rectangle, a special-invoke method handle and a network request with a
 * timeout. The methods share no state and need no particular call order. The two builder helpers
 * return the builder they were given, so calls can be chained onto newFocusRequestBuilder().
 */
package app.compat.platform;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.RectF;
import android.media.AudioFocusRequest;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;

import com.sdk.net.NetMonitor$Probe$1;
import com.zq.zqbao.data.remote.api.ApiService;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;

public abstract class PlatformCompat {
    /**
     * Lets the system grant focus later instead of refusing it at once; the same builder is
     * returned for chaining.
     */
    public static AudioFocusRequest.Builder acceptDelayedFocus(AudioFocusRequest.Builder builder) {
        builder.setAcceptsDelayedFocusGain(true);
        return builder;
    }

    /**
     * Returns null when no channel with this id has been created yet; createChannel builds one
     * under the same id.
     */
    public static NotificationChannel getChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static AudioFocusRequest.Builder newFocusRequestBuilder() {
        // 2 is AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, so the request asks for short-lived focus.
        return new AudioFocusRequest.Builder(2);
    }

    public static void setColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static NotificationChannel createChannel(String str) {
        // 4 is NotificationManager.IMPORTANCE_HIGH; str becomes the user-visible channel name.
        return new NotificationChannel("com.google.android.gms.availability", str, 4);
    }

    public static void clipOutRect(Canvas canvas, RectF rectF) {
        // Removes the rectangle from the canvas clip, so later drawing skips that area.
        canvas.clipOutRect(rectF);
    }

    public static MethodHandle invokeSpecial(MethodHandles.Lookup lookup, Method method) throws IllegalAccessException {
        // unreflectSpecial binds the method without virtual dispatch, with ApiService as the
        // special caller; it throws IllegalAccessException unless the lookup has private access to
        // ApiService.
        return lookup.unreflectSpecial(method, ApiService.class);
    }

    public static void requestNetwork(ConnectivityManager connectivityManager, NetworkRequest networkRequest, NetMonitor$Probe$1 callback) {
        // The timeout is 5000 ms; if no matching network turns up in that time, the callback gets
        // onUnavailable.
        connectivityManager.requestNetwork(networkRequest, callback, 5000);
    }

    public static AudioFocusRequest.Builder willPauseWhenDucked(AudioFocusRequest.Builder builder) {
        // With this set, the focus owner gets a focus loss it must handle by pausing, instead of
        // the system lowering its volume for it.
        builder.setWillPauseWhenDucked(true);
        return builder;
    }
}
