/*
 * Supplies a WebViewClient whose onReceivedError override has an empty body, so this client
 * ignores load errors.
 */
package app.ads

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

internal class LottieWebViewClient : WebViewClient() {
    override fun onReceivedError(
        view: WebView?, request: WebResourceRequest?,
        error: WebResourceError?
    ) {
    }
}
