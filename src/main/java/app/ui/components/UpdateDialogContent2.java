/*
 * Draws the update dialog's container: a Material3 Surface with 16 dp rounded corners, the theme's
 * surface color and 8 dp tonal elevation. Its content is a remembered UpdateDialogContent lambda
 * carrying the title, message, progress, download result, forced flag and callbacks. Compose calls
 * invoke with the composer and a changed mask.
 */
package app.ui.components;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.unit.Dp;

import app.update.DownloadResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * 更新弹窗的圆角 Surface 容器
 */
public final class UpdateDialogContent2 implements Function2 {
    public final boolean forced;
    public final String title;
    public final String message;
    public final int progress;
    public final DownloadResult downloadResult;
    public final Function0 onConfirm;
    public final Function0 onDismiss;

    public UpdateDialogContent2(boolean forced, String title, String message, int progress,
            DownloadResult downloadResult, Function0 onConfirm, Function0 onDismiss) {
        this.forced = forced;
        this.title = title;
        this.message = message;
        this.progress = progress;
        this.downloadResult = downloadResult;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The second argument is the changed mask, boxed as a Number.
        int changed = ((Number) obj2).intValue();
        // Low bits equal to 2 mean the run is not forced and nothing changed. So when the composer
        // is skipping, the whole body is skipped and the previous output is reused.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(219890960, changed, -1, "com.zq.zqbao.ui.components.UpdateDialog.<anonymous> (UpdateDialog.kt:43)");
            }
            // rememberComposableLambda keeps the inner lambda across recompositions under its
            // fixed key and updates the captured values each time this runs.
            SurfaceKt.Surface_T9BRK9s(null, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(16)), MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getSurface_0d7_KjU(), 0L, Dp.constructor_impl(8), 0.0F, null, (Function2) ComposableLambdaKt.rememberComposableLambda(647764651, true, new UpdateDialogContent(forced, title, message, progress, downloadResult, onConfirm, onDismiss), composer, 54), composer, 12607488, 105);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
