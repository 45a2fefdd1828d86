/*
 * Three static setters for text and window layout values, each writing one fixed value.
 */
package app.compat.text;

import android.view.WindowManager;
import android.widget.TextView;

public abstract class WindowCompat2 {
    public static void applyLineHeight(TextView textView) {
        // Line height is set to 10 pixels.
        textView.setLineHeight(10);
    }

    public static void setCutoutAlways(WindowManager.LayoutParams layoutParams) {
        // 3 is LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS.
        layoutParams.layoutInDisplayCutoutMode = 3;
    }

    public static void setCutoutShortEdges(WindowManager.LayoutParams layoutParams) {
        // 1 is LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES.
        layoutParams.layoutInDisplayCutoutMode = 1;
    }
}
