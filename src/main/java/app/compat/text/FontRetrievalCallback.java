/*
 * Adapts the androidx ResourcesCompat font callback to a TypefaceCallback for one TextStyle2. On
 * either outcome it first marks the style's font as loaded, then forwards the result.
 */
package app.compat.text;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

public final class FontRetrievalCallback extends ResourcesCompat.FontCallback {
    public final TypefaceCallback callback;
    public final TextStyle2 parent;

    public FontRetrievalCallback(TextStyle2 textStyle, TypefaceCallback typefaceCallback) {
        this.parent = textStyle;
        this.callback = typefaceCallback;
    }

    @Override // androidx.core.content.res.ResourcesCompat.FontCallback
    public final void onFontRetrievalFailed(int i) {
        // Marking the style loaded first makes later loads return its current typeface instead of
        // requesting the font again.
        this.parent.fontLoaded = true;
        this.callback.onTypefaceFailed(i);
    }

    @Override // androidx.core.content.res.ResourcesCompat.FontCallback
    public final void onFontRetrieved(Typeface typeface) {
        TextStyle2 textStyle = this.parent;
        // The retrieved font is re-created with the style's bold or italic bits and then stored on
        // the style.
        textStyle.typeface = Typeface.create(typeface, textStyle.textStyle);
        textStyle.fontLoaded = true;
        Typeface typeface2 = textStyle.typeface;
        // false tells the receiver the font arrived asynchronously rather than from cache.
        this.callback.onTypefaceReady(typeface2, false);
    }
}
