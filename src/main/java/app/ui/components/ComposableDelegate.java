/*
 * Captures every argument of WithdrawRecordDialogKt.RecordList so the Compose runtime can call it
 * again as a restart lambda, with the same records, loading and paging flags, callbacks and
 * height.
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
 * 重组时重新调用 RecordListContent
 */
public final class ComposableDelegate implements Function2 {
    public final List records;
    public final boolean loading;
    public final boolean hasMore;
    public final Function0 onLoadMore;
    public final Function1 onItemClick;
    public final float maxHeight;
    public final int changed;

    public ComposableDelegate(List records, boolean loading, boolean hasMore, Function0 onLoadMore,
            Function1 onItemClick, float maxHeight, int changed) {
        this.records = records;
        this.loading = loading;
        this.hasMore = hasMore;
        this.onLoadMore = onLoadMore;
        this.onItemClick = onItemClick;
        this.maxHeight = maxHeight;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The second argument is ignored. Bit 0 is ORed into the saved changed mask to force the
        // rerun, and updateChangedFlags adjusts the other flags before they are reused.
        WithdrawRecordDialogKt.RecordList(records, loading, hasMore, onLoadMore, onItemClick, maxHeight, composer, RecomposeScopeImplKt.updateChangedFlags(1 | changed));
        return Unit.INSTANCE;
    }
}
