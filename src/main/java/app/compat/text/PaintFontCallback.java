/*
 * Wraps a TypefaceCallback so that a typeface, once ready, is applied to a given TextPaint through
 * its TextStyle2 before the inner callback hears of it. Failures pass straight through, leaving
 * the paint with whatever typeface was applied before.
 */
package app.compat.text;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class PaintFontCallback extends TypefaceCallback {
    public final Context context;
    public final TypefaceCallback callback;
    public final TextPaint paint;
    public final TextStyle2 owner;

    public PaintFontCallback(TextStyle2 textStyle2, Context context, TextPaint textPaint, TypefaceCallback typefaceCallback) {
        this.owner = textStyle2;
        this.context = context;
        this.paint = textPaint;
        this.callback = typefaceCallback;
    }

    @Override // app.compat.text.TypefaceCallback
    public final void onTypefaceFailed(int i) {
        // The paint is not touched here, so it keeps the fallback typeface applied earlier in
        // applyTextStyleCached.
        this.callback.onTypefaceFailed(i);
    }

    @Override // app.compat.text.TypefaceCallback
    public final void onTypefaceReady(Typeface typeface, boolean z) {
        // Updating the paint first means the inner callback sees the paint already drawing with
        // the new font.
        this.owner.applyToPaint(this.context, this.paint, typeface);
        this.callback.onTypefaceReady(typeface, z);
    }
}
