/*
 * Shared Compose color constants, each built from a packed ARGB long through ColorKt.Color and
 * kept in its raw long form.
 */
package com.app.feature.novel;

import androidx.compose.ui.graphics.ColorKt;

public abstract class NovelColors {
    public static final long colorPrimary = ColorKt.Color(4285100934L);
    public static final long colorSecondary = ColorKt.Color(4288324530L);
    public static final long colorSurface = ColorKt.Color(4280838128L);
    public static final long colorOnSurface = ColorKt.Color(4279310375L);
    public static final long white = ColorKt.Color(0xFFFFFFFFL);
}
