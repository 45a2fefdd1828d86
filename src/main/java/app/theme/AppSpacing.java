package app.theme;

import androidx.compose.ui.unit.Dp;

/**
 * Sixteen spacing values kept unboxed as raw Dp floats. Equality, hashing and text all go through
 * the Dp helpers rather than plain float operations.
 */
public final class AppSpacing {
    public final float xs;

    public final float sm;

    public final float md;

    public final float lg;

    public final float xl;

    public final float xxl;

    public final float xxxl;

    public final float screenHorizontal;

    public final float screenVertical;

    public final float cardPadding;

    public final float cardSpacing;

    public final float listItemHorizontal;

    public final float listItemVertical;

    public final float iconTextSpacing;

    public final float sectionSpacing;

    public final float buttonHorizontal;

    /**
     * Argument order is the field order. All sixteen parameters are floats, so swapping two of
     * them still compiles and silently changes the layout.
     */
    public AppSpacing(float xs, float sm, float md, float lg, float xl, float xxl, float xxxl, float screenHorizontal, float screenVertical, float cardPadding, float cardSpacing, float listItemHorizontal, float listItemVertical, float iconTextSpacing, float sectionSpacing, float buttonHorizontal) {
        this.xs = xs;
        this.sm = sm;
        this.md = md;
        this.lg = lg;
        this.xl = xl;
        this.xxl = xxl;
        this.xxxl = xxxl;
        this.screenHorizontal = screenHorizontal;
        this.screenVertical = screenVertical;
        this.cardPadding = cardPadding;
        this.cardSpacing = cardSpacing;
        this.listItemHorizontal = listItemHorizontal;
        this.listItemVertical = listItemVertical;
        this.iconTextSpacing = iconTextSpacing;
        this.sectionSpacing = sectionSpacing;
        this.buttonHorizontal = buttonHorizontal;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppSpacing)) {
            return false;
        }
        AppSpacing appSpacing = (AppSpacing) obj;
        float ownXs = this.xs;
        float otherXs = appSpacing.xs;
        // Every field takes part in equality. A field added to the class must also be added here,
        // in hashCode and in toString, or two different spacings could compare equal.
        if (!Dp.equals_impl0(ownXs, otherXs)) {
            return false;
        }
        if (!Dp.equals_impl0(this.sm, appSpacing.sm)) {
            return false;
        }
        if (!Dp.equals_impl0(this.md, appSpacing.md)) {
            return false;
        }
        if (!Dp.equals_impl0(this.lg, appSpacing.lg)) {
            return false;
        }
        if (!Dp.equals_impl0(this.xl, appSpacing.xl)) {
            return false;
        }
        if (!Dp.equals_impl0(this.xxl, appSpacing.xxl)) {
            return false;
        }
        if (!Dp.equals_impl0(this.xxxl, appSpacing.xxxl)) {
            return false;
        }
        if (!Dp.equals_impl0(this.screenHorizontal, appSpacing.screenHorizontal)) {
            return false;
        }
        if (!Dp.equals_impl0(this.screenVertical, appSpacing.screenVertical)) {
            return false;
        }
        if (!Dp.equals_impl0(this.cardPadding, appSpacing.cardPadding)) {
            return false;
        }
        if (!Dp.equals_impl0(this.cardSpacing, appSpacing.cardSpacing)) {
            return false;
        }
        if (!Dp.equals_impl0(this.listItemHorizontal, appSpacing.listItemHorizontal)) {
            return false;
        }
        if (!Dp.equals_impl0(this.listItemVertical, appSpacing.listItemVertical)) {
            return false;
        }
        if (!Dp.equals_impl0(this.iconTextSpacing, appSpacing.iconTextSpacing)) {
            return false;
        }
        if (!Dp.equals_impl0(this.sectionSpacing, appSpacing.sectionSpacing)) {
            return false;
        }
        if (!Dp.equals_impl0(this.buttonHorizontal, appSpacing.buttonHorizontal)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Same 31-fold as AppFontSizes, with xs innermost and buttonHorizontal added last. With
        // only two fields a and b it would be h(a)*31 + h(b); here the nesting runs fifteen times.
        // Overflow wraps silently in int arithmetic, which is fine for a hash.
        return Dp.hashCode_impl(this.buttonHorizontal) + ((Dp.hashCode_impl(this.sectionSpacing)
                + ((Dp.hashCode_impl(this.iconTextSpacing)
                + ((Dp.hashCode_impl(this.listItemVertical)
                + ((Dp.hashCode_impl(this.listItemHorizontal)
                + ((Dp.hashCode_impl(this.cardSpacing)
                + ((Dp.hashCode_impl(this.cardPadding)
                + ((Dp.hashCode_impl(this.screenVertical)
                + ((Dp.hashCode_impl(this.screenHorizontal)
                + ((Dp.hashCode_impl(this.xxxl)
                + ((Dp.hashCode_impl(this.xxl)
                + ((Dp.hashCode_impl(this.xl)
                + ((Dp.hashCode_impl(this.lg)
                + ((Dp.hashCode_impl(this.md)
                + ((Dp.hashCode_impl(this.sm)
                + (Dp.hashCode_impl(this.xs) * 31))
                * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)
                ) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // Fields are printed in declaration order, each as name=value. Keep this in step with the
        // constructor so logs line up with the arguments.
        StringBuilder builder = new StringBuilder("AppSpacing(xs=");
        builder.append(Dp.toString_impl(this.xs));
        builder.append(", sm=");
        builder.append(Dp.toString_impl(this.sm));
        builder.append(", md=");
        builder.append(Dp.toString_impl(this.md));
        builder.append(", lg=");
        builder.append(Dp.toString_impl(this.lg));
        builder.append(", xl=");
        builder.append(Dp.toString_impl(this.xl));
        builder.append(", xxl=");
        builder.append(Dp.toString_impl(this.xxl));
        builder.append(", xxxl=");
        builder.append(Dp.toString_impl(this.xxxl));
        builder.append(", screenHorizontal=");
        builder.append(Dp.toString_impl(this.screenHorizontal));
        builder.append(", screenVertical=");
        builder.append(Dp.toString_impl(this.screenVertical));
        builder.append(", cardPadding=");
        builder.append(Dp.toString_impl(this.cardPadding));
        builder.append(", cardSpacing=");
        builder.append(Dp.toString_impl(this.cardSpacing));
        builder.append(", listItemHorizontal=");
        builder.append(Dp.toString_impl(this.listItemHorizontal));
        builder.append(", listItemVertical=");
        builder.append(Dp.toString_impl(this.listItemVertical));
        builder.append(", iconTextSpacing=");
        builder.append(Dp.toString_impl(this.iconTextSpacing));
        builder.append(", sectionSpacing=");
        builder.append(Dp.toString_impl(this.sectionSpacing));
        builder.append(", buttonHorizontal=");
        builder.append(Dp.toString_impl(this.buttonHorizontal));
        builder.append(')');
        return builder.toString();
    }
}
