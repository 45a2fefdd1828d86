/*
 * Runnable that carries one more render attempt for an express ad. It holds the ad, listener,
 * manager, slot view and size, and when run calls BannerAdListener.renderWithRetry with the stored
 * attempt plus one. It pairs with ExpressRenderTask, which starts the sequence at attempt 1.
 */
package app.ads;

import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public final class ExpressRenderRetryTask implements Runnable {
    public final int attempt;
    public final GroMoreAdManager manager;
    public final TTNativeExpressAd expressAd;
    public final BannerAdListener renderer;
    public final FrameLayout slotView;
    public final float widthDp;
    public final float heightDp;

    public ExpressRenderRetryTask(float f, float f2, int i, FrameLayout frameLayout, TTNativeExpressAd tTNativeExpressAd, BannerAdListener bannerAdListener, GroMoreAdManager adManager) {
        this.attempt = i;
        this.manager = adManager;
        this.expressAd = tTNativeExpressAd;
        this.renderer = bannerAdListener;
        this.slotView = frameLayout;
        this.widthDp = f;
        this.heightDp = f2;
    }

    @Override
    public final void run() {
        // An attempt of 2 stored here runs as attempt 3.
        int i = this.attempt + 1;
        BannerAdListener bannerAdListener = this.renderer;
        float f = this.widthDp;
        float f2 = this.heightDp;
        GroMoreAdManager adManager = this.manager;
        TTNativeExpressAd tTNativeExpressAd = this.expressAd;
        BannerAdListener.renderWithRetry(f, f2, i, this.slotView, tTNativeExpressAd, bannerAdListener, adManager);
    }
}
