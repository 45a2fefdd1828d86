/*
 * Process-wide static record of ad SDK start-up: isReady needs both flags set and the SDK itself
 * reporting ready, and elapsedSinceStart measures from startTimeMillis.
 */
package app.ads;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

public abstract class AdSdkState {
    public static volatile boolean initialized;
    public static volatile long startTimeMillis;
    /**
     * Created with no parent job and starts incomplete.
     */
    public static CompletableDeferred<Boolean> stateFlow = CompletableDeferredKt.CompletableDeferred(null);
    public static volatile boolean sdkStarted;

    public static boolean isReady() {
        return initialized && sdkStarted && TTAdSdk.isSdkReady();
    }

    // Milliseconds since the SDK start, or -1 if it has not started yet
    public static long elapsedSinceStart() {
        long j = startTimeMillis;
        // Zero or a negative start time counts as not started.
        if (j <= 0) {
            return -1L;
        }
        long currentTimeMillis = System.currentTimeMillis() - j;
        // Clamps to 0 when the clock is behind the start time: start 1000, now 900 gives 0, not
        // -100.
        return currentTimeMillis < 0 ? 0L : currentTimeMillis;
    }
}
