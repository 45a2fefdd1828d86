/*
 * Captures the arguments of AppUpdateDialogKt.AppUpdateDialog so Compose can call it again with
 * the same title, message, forced flag, download result, progress and callbacks when its restart
 * scope is invalidated.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.update.AppUpdateDialogKt;
import app.update.DownloadResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * 重组时重新调用 updateDialog
 */
public final class UpdateScopeLambda implements Function2 {
    public final String title;
    public final String message;
    public final boolean forced;
    public final DownloadResult downloadResult;
    public final int progress;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final int changed;

    public UpdateScopeLambda(String title, String message, boolean forced, DownloadResult downloadResult, int progress,
            Function0 onConfirm, Function0 onDismiss, int changed) {
        this.title = title;
        this.message = message;
        this.forced = forced;
        this.downloadResult = downloadResult;
        this.progress = progress;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The second argument is ignored. ORing bit 0 into the saved changed mask forces the
        // rerun, and updateChangedFlags adjusts the remaining flags for reuse.
        AppUpdateDialogKt.AppUpdateDialog(title, message, forced, downloadResult, progress, onConfirm, onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(1 | changed));
        return Unit.INSTANCE;
    }
}
