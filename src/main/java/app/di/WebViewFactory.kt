package app.di

import android.content.Context
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

/**
 * Passed where a (Context) -> WebView factory is expected; kind picks one of two settings
 * profiles.
 */
class WebViewFactory(
    private val url: String,
    private val progress: MutableFloatState,
    private val state: MutableState<Boolean>,
    private val kind: Int
) : kotlin.jvm.functions.Function1<Context, WebView> {
    override fun invoke(context: Context): WebView {
        when (kind) {
            0 -> {
                return WebView(context).apply {
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    settings.loadWithOverviewMode = true
                    settings.useWideViewPort = true
                    settings.allowFileAccess = true
                    webChromeClient = ProgressChromeClient(this@WebViewFactory.progress, state, 0)
                    webViewClient = LoadingWebViewClient(state, 0)
                    // The URL is loaded only after both clients are attached, so the first load
                    // updates progress and state. Inside apply, progress and url would be the
                    // WebView's own, so the factory's are named explicitly.
                    loadUrl(this@WebViewFactory.url)
                }
            }
            else -> {
                // Any kind other than 0 lands here and, unlike kind 0, allows mixed content in
                // compatibility mode and loads images automatically.
                return WebView(context).apply {
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    settings.loadWithOverviewMode = true
                    settings.useWideViewPort = true
                    settings.allowFileAccess = true
                    settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                    settings.loadsImagesAutomatically = true
                    webChromeClient = ProgressChromeClient(this@WebViewFactory.progress, state, 1)
                    webViewClient = LoadingWebViewClient(state, 1)
                    loadUrl(this@WebViewFactory.url)
                }
            }
        }
    }
}
