/*
 * Delivers the result of a typeface load to a TypefaceHost held by a MultiplexAdapter. On success
 * it applies the loaded font, and on failure it applies the typeface given at construction.
 * Setting cancelled first makes both callbacks do nothing.
 */
package app.compat.text;

import android.graphics.Typeface;

import app.streams.MultiplexAdapter;
import typography.TypefaceHost;

public final class FontLoadCallback extends TypefaceCallback {
    /**
     * Checked first by both callbacks; while true, no result reaches the host.
     */
    public boolean cancelled;
    public final MultiplexAdapter holder;
    /**
     * Applied on failure, so the host still ends up with a usable font.
     */
    public final Typeface typeface;

    public FontLoadCallback(MultiplexAdapter adapter, Typeface newFont) {
        this.typeface = newFont;
        this.holder = adapter;
    }

    @Override // app.compat.text.TypefaceCallback
    public final void onTypefaceFailed(int i) {
        if (this.cancelled) {
            return;
        }
        // holder.source must be a TypefaceHost, otherwise this cast throws ClassCastException.
        TypefaceHost host = (TypefaceHost) this.holder.source;
        // recalculate runs only when applyTypeface reports true.
        if (host.applyTypeface(this.typeface)) {
            host.recalculate(false);
        }
    }

    @Override // app.compat.text.TypefaceCallback
    public final void onTypefaceReady(Typeface newFont, boolean fontResolvedSynchronously) {
        if (this.cancelled) {
            return;
        }
        TypefaceHost host = (TypefaceHost) this.holder.source;
        if (host.applyTypeface(newFont)) {
            host.recalculate(false);
        }
    }
}
