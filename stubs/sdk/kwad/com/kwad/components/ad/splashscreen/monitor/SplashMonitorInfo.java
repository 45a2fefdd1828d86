// Stand-in for the Kuaishou (kwad) ad SDK's SplashMonitorInfo, which is not served; only the
// members the app's code calls (app/support/ComposeUtils.createSplashMonitorInfo).
package com.kwad.components.ad.splashscreen.monitor;

public class SplashMonitorInfo {
    private int status;

    public SplashMonitorInfo setStatus(int status) {
        this.status = status;
        return this;
    }
}
