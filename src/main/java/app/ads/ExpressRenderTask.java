/*
 * Runnable that starts rendering an express ad into a FrameLayout slot at a given width and height
 * by calling BannerAdListener.renderWithRetry with attempt 1. Later attempts are carried by
 * ExpressRenderRetryTask, which adds one to the attempt it was built with.
 */
package app.ads;

import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public final class ExpressRenderTask implements Runnable {
    public final GroMoreAdManager manager;
    public final TTNativeExpressAd expressAd;
    public final BannerAdListener renderer;
    public final FrameLayout slotView;
    public final float widthDp;
    public final float heightDp;

    public ExpressRenderTask(GroMoreAdManager adManager, TTNativeExpressAd tTNativeExpressAd, BannerAdListener bannerAdListener, FrameLayout frameLayout, float f, float f2) {
        this.manager = adManager;
        this.expressAd = tTNativeExpressAd;
        this.renderer = bannerAdListener;
        this.slotView = frameLayout;
        this.widthDp = f;
        this.heightDp = f2;
    }

    @Override
    public final void run() {
        BannerAdListener bannerAdListener = this.renderer;
        float f = this.widthDp;
        float f2 = this.heightDp;
        GroMoreAdManager adManager = this.manager;
        TTNativeExpressAd tTNativeExpressAd = this.expressAd;
        // Argument order differs from the constructor: width, height and attempt come first, then
        // slot, ad, listener and manager.
        BannerAdListener.renderWithRetry(f, f2, 1, this.slotView, tTNativeExpressAd, bannerAdListener, adManager);
    }
}
