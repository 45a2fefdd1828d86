/*
 * Holds one shared Compose color constant, built from a packed ARGB long.
 */
package com.zq.zqbao.feature.walker;

import androidx.compose.ui.graphics.ColorKt;

public abstract class WalkerColors {

    public static final long accent = ColorKt.Color(4293851856L);
}
