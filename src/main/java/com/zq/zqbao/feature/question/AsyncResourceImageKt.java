/*
 * Shows an image from an Android resource id through Coil's AsyncImage. It remembers one
 * ImageRequest per resource id and context. The method compares each parameter with the composer,
 * skips the whole body when nothing changed, and otherwise builds or reuses the request and draws
 * it. It then registers a lambda so the restart scope can call it again with the same arguments.
 */
package com.zq.zqbao.feature.question;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.app.feature.novel.ComposeDispatchLambda;

import app.compat.ComposeJava;
import coil3.request.ImageRequest;
import coil3.request.ImageRequestsKt;

public abstract class AsyncResourceImageKt {
    public static final void AsyncResourceImage(int resId, Modifier modifier, ContentScale contentScale, Composer composer, int changed) {
        int dirty;
        composer = composer.startRestartGroup(-349863461);
        // Each parameter has a three-bit slot in changed. If the caller left the resId slot (mask
        // 6) unset, the composer decides it: 4 means changed and 2 means the same. The next checks
        // fill the slots for null, modifier and contentScale the same way.
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(resId) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(null) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.changed(modifier) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.changed(contentScale) ? 2048 : 1024;
        }
        // 1171 keeps bit 0 and the "same" bit of every slot (2, 16, 128, 1024). The body is
        // skipped only when all four read "same", bit 0 is clear and the composer allows skipping.
        // For example, dirty = 2|16|128|1024 = 1170 skips.
        if ((dirty & 1171) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-349863461, dirty, -1, "com.zq.zqbao.feature.question.AsyncResourceImage (AsyncResourceImage.kt:18)");
            }
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            composer.startReplaceGroup(565710036);
            // Rebuild the request when the resource id or the context changes
            boolean invalid = (dirty & 14) == 4 | composer.changed(context);
            Object imageRequest = composer.rememberedValue();
            // The request is also built on first composition, when the slot still holds
            // Composer.Companion.getEmpty(). Crossfade is turned off on every request built here.
            if (invalid || imageRequest == Composer.Companion.getEmpty()) {
                ImageRequest.Builder builder = new ImageRequest.Builder(context);
                builder.data(Integer.valueOf(resId));
                ImageRequestsKt.crossfade(builder, false);
                imageRequest = builder.build();
                composer.updateRememberedValue(imageRequest);
            }
            ImageRequest request = (ImageRequest) imageRequest;
            composer.endReplaceGroup();
            // dirty & 1008 passes the slots of null and modifier through unchanged, dirty & 7168
            // contentScale's bits 10–12 (its slot in the wrapper too).
            ComposeJava.AsyncImage(request, null, modifier, contentScale, composer, dirty & 1008 | (dirty & 7168));
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // A non-null scope means this group can be recomposed by itself. The lambda captures
            // the caller's original changed value, not dirty, so the next run re-checks every
            // parameter.
            endRestartGroup.updateScope(new ComposeDispatchLambda(resId, modifier, contentScale, changed, 6));
        }
    }
}
