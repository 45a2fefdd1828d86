/*
 * Renders NetworkImage as a restartable composable. It folds the caller's changed and defaults
 * masks into a dirty mask and skips the body when nothing changed. Otherwise it fills in defaulted
 * parameters and hands the values to a remembered NetworkImageContent lambda that draws with the
 * modifier. When the group ends, it registers NetworkImageLambda so the runtime can rerun the call
 * with the same arguments.
 */
package app.ui.components;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.unit.Dp;

import app.compat.ComposeJava;

import kotlin.jvm.functions.Function3;

public abstract class NetworkImageKt {
    public static final void NetworkImage(String url, Modifier modifier, ContentScale contentScale, String placeholder,
            long backgroundColor, long tint, float cornerRadius, float iconSize, Composer composer, int changed,
            int defaults) {
        Composer current = composer.startRestartGroup(254303213);
        int dirty;
        // Each parameter has a three-bit slot in changed, starting at bit 1 for url. If the caller
        // set no bits there, the value is compared: a changed url gives 4 and an unchanged one
        // gives 2.
        if ((changed & 6) == 0) {
            dirty = (current.changed(url) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= current.changed(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= current.changed(contentScale) ? 256 : 128;
        }
        int placeholderDefault = defaults & 8;
        String placeholderValue;
        // A defaulted placeholder gets both slot bits (0xc00), which marks it static, so it is not
        // compared.
        if (placeholderDefault != 0) {
            dirty |= 0xc00;
            placeholderValue = placeholder;
        } else if ((changed & 0xc00) == 0) {
            placeholderValue = placeholder;
            dirty |= current.changed(placeholder) ? 2048 : 1024;
        } else {
            placeholderValue = placeholder;
        }
        if ((changed & 0x6000) == 0) {
            int backgroundFlag;
            // A defaulted color is never compared and is marked unchanged (8192). Its slot is
            // cleared later, once the theme value is filled in.
            if ((defaults & 0x10) == 0 && current.changed(backgroundColor)) {
                backgroundFlag = 16384;
            } else {
                backgroundFlag = 8192;
            }
            dirty |= backgroundFlag;
        }
        if ((0x30000 & changed) == 0) {
            int tintFlag;
            if ((defaults & 0x20) == 0 && current.changed(tint)) {
                tintFlag = 131072;
            } else {
                tintFlag = 65536;
            }
            dirty |= tintFlag;
        }
        int cornerRadiusDefault = defaults & 0x40;
        if (cornerRadiusDefault != 0) {
            dirty |= 0x180000;
        } else if ((0x180000 & changed) == 0) {
            dirty |= current.changed(cornerRadius) ? 1048576 : 524288;
        }
        // Adds fixed bits for the slots above cornerRadius, which this call never compares.
        int dirtyAll = dirty | 0x6c00000;
        // Skips only when bit 0 is clear and each slot has its low bit set, meaning unchanged or
        // static. An unchanged url gives 2 and passes; a changed url gives 4, which clears bit 1
        // and forces the body to run.
        if ((dirtyAll & 0x2492493) == 38347922 && current.getSkipping()) {
            current.skipToGroupEnd();
        } else {
            current.startDefaults();
            // On a restart where the defaults are still valid, the values computed earlier are
            // kept and only the theme-derived slots are cleared.
            if ((changed & 1) != 0 && !current.getDefaultsInvalid()) {
                current.skipToGroupEnd();
                if ((defaults & 0x10) != 0) {
                    dirtyAll &= ~0xe000;
                }
                if ((defaults & 0x20) != 0) {
                    dirtyAll &= ~0x70000;
                }
            } else {
                if (placeholderDefault != 0) {
                    placeholderValue = null;
                }
                if ((defaults & 0x10) != 0) {
                    backgroundColor = ComposeJava.surfaceVariant(MaterialTheme.INSTANCE.getColorScheme(current, MaterialTheme.$stable));
                    dirtyAll &= ~0xe000;
                }
                if ((defaults & 0x20) != 0) {
                    tint = ComposeJava.surfaceVariant(MaterialTheme.INSTANCE.getColorScheme(current, MaterialTheme.$stable));
                    dirtyAll &= ~0x70000;
                }
                if (cornerRadiusDefault != 0) {
                    cornerRadius = 32f;
                }
                iconSize = Float.NaN;
            }
            current.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(254303213, dirtyAll, -1, "com.zq.zqbao.ui.components.NetworkImage (NetworkImage.kt:45)");
            }
            Function3 content = ComposableLambdaKt.rememberComposableLambda(-1990870663, true,
                    new NetworkImageContent(url, placeholderValue, contentScale, backgroundColor, tint, cornerRadius), current, 54);
            current.startReplaceGroup(1285307897);
            // Moves the modifier's flags from its slot at bit 4 to the lambda's first slot at bit
            // 1, then marks the next slot with 0x30. For example, an unchanged modifier (16)
            // becomes 2, giving 0x32.
            content.invoke(modifier, current, dirtyAll >> 3 & 0xe | 0x30);
            current.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = current.endRestartGroup();
        // A null scope means nothing read here can invalidate the group, so no restart lambda is
        // needed.
        if (scope != null) {
            scope.updateScope(new NetworkImageLambda(url, modifier, contentScale, placeholderValue, backgroundColor, tint, cornerRadius, iconSize, changed, defaults));
        }
    }
}
