/*
 * Reports WebView page-load status into Compose state: onPageStarted sets the shared loading flag
 * to true and onPageFinished sets it to false, so any UI reading that state updates around each
 * load. The kind value only selects a switch branch, and both branches do the same thing.
 */
package app.di;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.compose.runtime.MutableState;

public final class LoadingWebViewClient extends WebViewClient {
    public final int kind;
    /**
     * Holds a Boolean. Both callbacks overwrite it, so the last callback to run wins.
     */
    public final MutableState loading;

    public LoadingWebViewClient(MutableState mutableState, int i) {
        super();
        this.kind = i;
        this.loading = mutableState;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String str) {
        switch (this.kind) {
            case 0:
                this.loading.setValue(Boolean.FALSE);
                return;
            default:
                this.loading.setValue(Boolean.FALSE);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        switch (this.kind) {
            case 0:
                this.loading.setValue(Boolean.TRUE);
                return;
            default:
                this.loading.setValue(Boolean.TRUE);
                return;
        }
    }
}
