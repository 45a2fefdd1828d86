/*
 * Holds every argument of a NetworkImage call so the runtime can rerun it through invoke after the
 * restart group registered by NetworkImageKt is invalidated.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 重组时重新调用 NetworkImage
 */
public final class NetworkImageLambda implements Function2 {
    public final String url;
    public final Modifier modifier;
    public final ContentScale contentScale;
    public final String placeholder;
    public final long backgroundColor;
    public final long tint;
    public final float cornerRadius;
    public final float iconSize;
    /**
     * Changed mask of the original call, before the force bit is added.
     */
    public final int changed;
    public final int defaults;

    public NetworkImageLambda(String url, Modifier modifier, ContentScale contentScale, String placeholder,
            long backgroundColor, long tint, float cornerRadius, float iconSize, int changed, int defaults) {
        this.url = url;
        this.modifier = modifier;
        this.contentScale = contentScale;
        this.placeholder = placeholder;
        this.backgroundColor = backgroundColor;
        this.tint = tint;
        this.cornerRadius = cornerRadius;
        this.iconSize = iconSize;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Passes the saved defaults mask back unchanged, so defaulted parameters are treated as
        // defaulted again. ORs bit 0 into changed to force the rerun; the second argument is
        // ignored.
        NetworkImageKt.NetworkImage(url, modifier, contentScale, placeholder, backgroundColor, tint, cornerRadius, iconSize, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
