/*
 * A RadioButton that, when useMaterialThemeColors is on, tints its button from theme colors: the
 * activated color when enabled and checked, and on-surface colors at lower alpha otherwise. The
 * tint list is built lazily, cached per instance and reapplied on attach if the tint was cleared.
 * Turning the flag off removes any tint.
 */
package app.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import app.ui.theme.ThemeAttrs;

import com.zq.zqbao.R;

/**
 * 可使用 Material 主题色着色的单选按钮
 */
public final class MaterialRadioButton extends AppCompatRadioButton {

    /**
     * Cached result of getMaterialThemeColorsTintList; once built, it is reused and not recomputed
     * if the theme changes.
     */
    public ColorStateList materialTintList;

    /**
     * 是否使用 Material 主题色
     */
    public boolean useMaterialThemeColors;

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reapplies the theme tint only when the flag is on but no tint is set, leaving any tint
        // already present untouched.
        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (materialTintList == null) {
            int[] iArr = new int[4];
            int colorControlActivated = ThemeAttrs.resolveColorAttr(this, androidx.appcompat.R.attr.colorControlActivated);
            int colorOnSurface = ThemeAttrs.resolveColorAttr(this, R.attr.colorOnSurface);
            int colorSurface = ThemeAttrs.resolveColorAttr(this, R.attr.colorSurface);
            // Each color comes from ThemeAttrs.compositeColor with an alpha, the surface color and
            // a theme color, in the same order as CHECKED_STATES. Enabled-checked uses the
            // activated color at 1.0, enabled-unchecked uses on-surface at 0.54, and both disabled
            // states use on-surface at 0.38.
            iArr[0] = ThemeAttrs.compositeColor(1.0F, colorSurface, colorControlActivated);
            iArr[1] = ThemeAttrs.compositeColor(0.54F, colorSurface, colorOnSurface);
            iArr[2] = ThemeAttrs.compositeColor(0.38F, colorSurface, colorOnSurface);
            iArr[3] = ThemeAttrs.compositeColor(0.38F, colorSurface, colorOnSurface);
            this.materialTintList = new ColorStateList(CHECKED_STATES, iArr);
        }
        return this.materialTintList;
    }

    public MaterialRadioButton(@NonNull Context context, @Nullable AttributeSet attr) {
        super(context, attr);
    }

    public MaterialRadioButton(@NonNull Context context, @Nullable AttributeSet attr, int idStyle) {
        super(context, attr, idStyle);
    }

    /**
     * ColorStateList uses the first state set that matches, so these rows and the colors must stay
     * aligned and in this order. A negative id means that state must be absent.
     */
    public static final int[][] CHECKED_STATES = new int[][]{
            {android.R.attr.state_enabled, android.R.attr.state_checked},
            {android.R.attr.state_enabled, -android.R.attr.state_checked},
            {-android.R.attr.state_enabled, android.R.attr.state_checked},
            {-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };
}
