package app.theme;

import androidx.compose.ui.unit.TextUnit;

/**
 * Six text sizes kept as packed TextUnit longs, so each field holds both the number and its unit.
 * Read and compare them only through the TextUnit helpers, never as plain longs.
 */
public final class AppFontSizes {
    public final long tiny;

    public final long small;

    public final long medium;

    public final long large;

    public final long extraLarge;

    public final long title;

    public AppFontSizes(long tiny, long small, long medium, long large, long extraLarge, long title) {
        this.tiny = tiny;
        this.small = small;
        this.medium = medium;
        this.large = large;
        this.extraLarge = extraLarge;
        this.title = title;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppFontSizes)) {
            return false;
        }
        AppFontSizes appFontSizes = (AppFontSizes) obj;
        long ownTiny = this.tiny;
        long otherTiny = appFontSizes.tiny;
        // Compares the packed longs, so the same number in sp and in em counts as different.
        if (!TextUnit.equals_impl0(ownTiny, otherTiny)) {
            return false;
        }
        if (!TextUnit.equals_impl0(this.small, appFontSizes.small)) {
            return false;
        }
        if (!TextUnit.equals_impl0(this.medium, appFontSizes.medium)) {
            return false;
        }
        if (!TextUnit.equals_impl0(this.large, appFontSizes.large)) {
            return false;
        }
        if (!TextUnit.equals_impl0(this.extraLarge, appFontSizes.extraLarge)) {
            return false;
        }
        if (!TextUnit.equals_impl0(this.title, appFontSizes.title)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The usual 31-multiplier fold with tiny innermost. Field order matters, so swapping two
        // sizes usually changes the hash. A new field must go here and in equals together.
        return TextUnit.hashCode_impl(this.title) + ((TextUnit.hashCode_impl(this.extraLarge) + ((TextUnit.hashCode_impl(this.large) + ((TextUnit.hashCode_impl(this.medium) + ((TextUnit.hashCode_impl(this.small) + (TextUnit.hashCode_impl(this.tiny) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("AppFontSizes(tiny=");
        builder.append(TextUnit.toString_impl(this.tiny));
        builder.append(", small=");
        builder.append(TextUnit.toString_impl(this.small));
        builder.append(", medium=");
        builder.append(TextUnit.toString_impl(this.medium));
        builder.append(", large=");
        builder.append(TextUnit.toString_impl(this.large));
        builder.append(", extraLarge=");
        builder.append(TextUnit.toString_impl(this.extraLarge));
        builder.append(", title=");
        builder.append(TextUnit.toString_impl(this.title));
        builder.append(')');
        return builder.toString();
    }
}
