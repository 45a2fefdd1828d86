/*
 * Captures the arguments of WithdrawRecordDialogKt.WithdrawRecordDialog so the Compose runtime can
 * call it again with the same visibility, records, paging state and callbacks. invoke switches on
 * variant, but both branches make the same call, so variant does not change what is rendered.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * 重组时重新调用 RecordList
 */
public final class DelegateComposable implements Function2 {
    /**
     * Selects a branch in invoke; any value other than 0 takes the default branch.
     */
    public final int variant;
    public final boolean visible;
    public final List records;
    public final boolean loading;
    public final boolean hasMore;
    public final Function0 onLoadMore;
    public final Function1 onItemClick;
    public final Function0 onDismiss;
    public final int changed;

    public DelegateComposable(boolean visible, List records, boolean loading, boolean hasMore, Function0 onLoadMore,
            Function1 onItemClick, Function0 onDismiss, int changed, int variant) {
        this.variant = variant;
        this.visible = visible;
        this.records = records;
        this.loading = loading;
        this.hasMore = hasMore;
        this.onLoadMore = onLoadMore;
        this.onItemClick = onItemClick;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    // ORing bit 0 into the saved mask forces the rerun. The final 0 marks no
                    // parameter as defaulted, so every captured value is passed as it is.
                    WithdrawRecordDialogKt.WithdrawRecordDialog(visible, records, loading, hasMore, onLoadMore, onItemClick, onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(1 | changed), 0);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    WithdrawRecordDialogKt.WithdrawRecordDialog(visible, records, loading, hasMore, onLoadMore, onItemClick, onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(1 | changed), 0);
                    return Unit.INSTANCE;
                }
        }
    }
}
