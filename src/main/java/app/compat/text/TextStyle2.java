/*
 * Reads text appearance attributes from a style resource and applies them to a TextPaint: size,
 * color, shadow, letter spacing and typeface. The typeface is resolved in layers: a font resource
 * through ResourcesCompat, then a family name, then a built-in fallback family, each re-created
 * with the style's bold or italic bits. The fontLoaded flag is shared with FontRetrievalCallback;
 * once it is true, further loads return the stored typeface without asking for the font again.
 * applyTextStyleAsync paints at once with a cached or fallback typeface and, if needed, starts an
 * async load whose result PaintFontCallback writes back into the same paint.
 */
package app.compat.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.core.content.res.ResourcesCompat;

import styles.Styleables;

public final class TextStyle2 {
    public final String fontFamilyName;
    public final float letterSpacing;
    public final ColorStateList textColor;
    /**
     * Becomes true after a load succeeds or fails, or when there is no font resource.
     */
    public boolean fontLoaded = false;

    /**
     * Default 1 selects sans serif in ensureTypeface.
     */
    public final int fallbackFamily;
    public final int fontId;
    public final boolean hasLetterSpacing;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    /**
     * Typeface style bits (1 bold, 2 italic), default 0.
     */
    public final int textStyle;
    public float textSize;
    public Typeface typeface;

    public TextStyle2(Context context, int i) {
        // The numeric indices below are positions in Styleables.TEXT_APPEARANCE; the array must be
        // recycled once read.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(i, Styleables.TEXT_APPEARANCE);
        this.textSize = obtainStyledAttributes.getDimension(0, 0.0f);
        this.textColor = ThemeAttributesKt.getColorStateList(context, obtainStyledAttributes, 3);
        ThemeAttributesKt.getColorStateList(context, obtainStyledAttributes, 4);
        ThemeAttributesKt.getColorStateList(context, obtainStyledAttributes, 5);
        this.textStyle = obtainStyledAttributes.getInt(2, 0);
        this.fallbackFamily = obtainStyledAttributes.getInt(1, 1);
        // Index 12 wins when present; otherwise the font comes from index 10.
        int i2 = obtainStyledAttributes.hasValue(12) ? 12 : 10;
        this.fontId = obtainStyledAttributes.getResourceId(i2, 0);
        this.fontFamilyName = obtainStyledAttributes.getString(i2);
        obtainStyledAttributes.getBoolean(14, false);
        this.shadowColor = ThemeAttributesKt.getColorStateList(context, obtainStyledAttributes, 6);
        this.shadowDx = obtainStyledAttributes.getFloat(7, 0.0f);
        this.shadowDy = obtainStyledAttributes.getFloat(8, 0.0f);
        this.shadowRadius = obtainStyledAttributes.getFloat(9, 0.0f);
        obtainStyledAttributes.recycle();
        // Letter spacing is read from a second styleable array; hasLetterSpacing records whether
        // it was set, so applyToPaint leaves the paint's own spacing alone otherwise.
        TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(i, Styleables.TEXT_APPEARANCE_SPACING);
        this.hasLetterSpacing = obtainStyledAttributes2.hasValue(0);
        this.letterSpacing = obtainStyledAttributes2.getFloat(0, 0.0f);
        obtainStyledAttributes2.recycle();
    }

    /**
     * Fills typeface only when it is still null: first from the family name, then from
     * fallbackFamily (1 sans serif, 2 serif, 3 monospace, anything else default), with textStyle
     * applied. For example, fallbackFamily 2 and textStyle 1 give Typeface.create(SERIF, 1).
     */
    public final void ensureTypeface() {
        Typeface typeface = this.typeface;
        int i = this.textStyle;
        if (typeface == null) {
            String str = this.fontFamilyName;
            if (str != null) {
                this.typeface = Typeface.create(str, i);
            }
        }
        if (this.typeface == null) {
            int i2 = this.fallbackFamily;
            if (i2 == 1) {
                this.typeface = Typeface.SANS_SERIF;
            } else if (i2 != 2) {
                if (i2 != 3) {
                    this.typeface = Typeface.DEFAULT;
                } else {
                    this.typeface = Typeface.MONOSPACE;
                }
            } else {
                this.typeface = Typeface.SERIF;
            }
            this.typeface = Typeface.create(this.typeface, i);
        }
    }

    /**
     * Loads the font resource synchronously, caching the result in typeface; the second and later
     * calls return it at once.
     */
    public final Typeface loadTypeface(Context context) {
        if (this.fontLoaded) {
            return this.typeface;
        }
        // A restricted context skips resource loading and goes straight to the fallbacks.
        if (!context.isRestricted()) {
            try {
                // Any exception, such as a missing resource when fontId is 0, is ignored;
                // ensureTypeface then supplies the fallback.
                Typeface font = ResourcesCompat.getFont(context, this.fontId);
                this.typeface = font;
                // A null font leaves typeface null, which ensureTypeface then replaces.
                if (font != null) {
                    this.typeface = Typeface.create(font, this.textStyle);
                }
            } catch (Exception unused) {
            }
        }
        ensureTypeface();
        this.fontLoaded = true;
        return this.typeface;
    }

    /**
     * Reports a typeface to the callback, synchronously when it can. A cached font resource is
     * loaded at once; otherwise a fallback is set so there is always something to draw with while
     * the real font loads.
     */
    public final void loadTypefaceAsync(Context context, TypefaceCallback typefaceCallback) {
        Typeface cachedFont;
        int i = this.fontId;
        if (i != 0) {
            cachedFont = ResourcesCompat.getCachedFont(context, i);
        } else {
            cachedFont = null;
        }
        if (cachedFont != null) {
            loadTypeface(context);
        } else {
            ensureTypeface();
        }
        // fontId 0 means there is no font resource to wait for, so the fallback is final.
        if (i == 0) {
            this.fontLoaded = true;
        }
        if (this.fontLoaded) {
            // true marks the typeface as resolved synchronously, unlike the false sent by
            // FontRetrievalCallback.
            typefaceCallback.onTypefaceReady(this.typeface, true);
            return;
        }
        try {
            // The null handler argument lets ResourcesCompat choose the thread for the callback.
            ResourcesCompat.getFont(context, i, new FontRetrievalCallback(this, typefaceCallback), null);
        } catch (Resources.NotFoundException unused) {
            this.fontLoaded = true;
            // Both failure paths mark the font loaded, so later loadTypeface calls return the
            // fallback: reason 1 for a missing resource, -3 for any other error.
            typefaceCallback.onTypefaceFailed(1);
        } catch (Exception unused2) {
            this.fontLoaded = true;
            typefaceCallback.onTypefaceFailed(-3);
        }
    }

    /**
     * Colors are picked for the paint's drawableState; with no text color the paint gets opaque
     * black (-16777216 is 0xFF000000), and with no shadow color a transparent shadow (0).
     */
    public final void applyTextStyleAsync(Context context, TextPaint textPaint, TypefaceCallback typefaceCallback) {
        applyTextStyleCached(context, textPaint, typefaceCallback);
        ColorStateList colorStateList = this.textColor;
        textPaint.setColor(colorStateList != null ? colorStateList.getColorForState(textPaint.drawableState, colorStateList.getDefaultColor()) : -16777216);
        ColorStateList colorStateList2 = this.shadowColor;
        textPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, colorStateList2 != null ? colorStateList2.getColorForState(textPaint.drawableState, colorStateList2.getDefaultColor()) : 0);
    }

    /**
     * With a cached font the paint gets its final typeface at once. Otherwise the paint is set
     * with the fallback now and updated again when the async load calls back through
     * PaintFontCallback.
     */
    public final void applyTextStyleCached(Context context, TextPaint textPaint, TypefaceCallback typefaceCallback) {
        int i = this.fontId;
        if ((i != 0 ? ResourcesCompat.getCachedFont(context, i) : null) != null) {
            applyToPaint(context, textPaint, loadTypeface(context));
        } else {
            ensureTypeface();
            applyToPaint(context, textPaint, this.typeface);
            loadTypefaceAsync(context, new PaintFontCallback(this, context, textPaint, typefaceCallback));
        }
    }

    /**
     * Style bits the typeface lacks are faked. For example, textStyle 3 (bold and italic) on a
     * typeface of style 1 gives ~1 & 3 = 2, so no fake bold but a -0.25 skew for italic.
     */
    public final void applyToPaint(Context context, TextPaint textPaint, Typeface typeface) {
        // TypefaceAdjuster may return null, in which case the given typeface is kept.
        Typeface adjusted = TypefaceAdjuster.adjust(context.getResources().getConfiguration(), typeface);
        if (adjusted != null) {
            typeface = adjusted;
        }
        textPaint.setTypeface(typeface);
        int style = (~typeface.getStyle()) & this.textStyle;
        boolean z = false;
        textPaint.setFakeBoldText((style & 1) != 0);
        if ((style & 2) != 0) {
            z = true;
        }
        textPaint.setTextSkewX(z ? -0.25f : 0.0f);
        textPaint.setTextSize(this.textSize);
        if (this.hasLetterSpacing) {
            textPaint.setLetterSpacing(this.letterSpacing);
        }
    }
}
