/*
 * Turns WebView load progress into Compose state: onProgressChanged scales the 0 to 100 value into
 * a 0.0 to 1.0 fraction and keeps the loading flag true until progress reaches 100. Both branches
 * of the kind switch are the same.
 */
package app.di;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;

public final class ProgressChromeClient extends WebChromeClient {
    public final int kind;
    public final MutableFloatState progress;
    public final MutableState loading;

    public ProgressChromeClient(MutableFloatState mutableFloatState, MutableState mutableState, int i) {
        super();
        this.kind = i;
        this.progress = mutableFloatState;
        this.loading = mutableState;
    }

    @Override // android.webkit.WebChromeClient
    public final void onProgressChanged(WebView webView, int i) {
        switch (this.kind) {
            case 0:
                // For example, 45 gives 0.45f and loading stays true, while 100 gives 1.0f and
                // loading turns false.
                this.progress.setFloatValue(i / 100.0f);
                this.loading.setValue(Boolean.valueOf(i < 100));
                return;
            default:
                this.progress.setFloatValue(i / 100.0f);
                this.loading.setValue(Boolean.valueOf(i < 100));
                return;
        }
    }
}
