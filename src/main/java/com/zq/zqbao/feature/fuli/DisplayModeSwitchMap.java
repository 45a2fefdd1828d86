/*
 * Lookup table from DisplayMode ordinal to a dense case number for switch statements, filled once
 * during class initialization.
 */
package com.zq.zqbao.feature.fuli;

public abstract class DisplayModeSwitchMap {
    public static final int[] $SwitchMap$com$zq$zqbao$feature$fuli$DisplayMode;

    static {
        // Ordinals 3, 1, 2 and 0 get case numbers 1 to 4, and any further ordinal stays 0. The
        // enum needs at least four constants, because an index past the array end is not caught.
        int[] mapping = new int[DisplayMode.values().length];
        try {
            DisplayMode mode = DisplayMode.Default;
            mapping[3] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            DisplayMode mode = DisplayMode.Default;
            mapping[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            DisplayMode mode = DisplayMode.Default;
            mapping[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            DisplayMode mode = DisplayMode.Default;
            mapping[0] = 4;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$zq$zqbao$feature$fuli$DisplayMode = mapping;
    }
}
