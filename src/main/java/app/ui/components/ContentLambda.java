/*
 * Restart callback for composables. It keeps the arguments of one composable call, and when
 * Compose invokes it with a Composer and an Integer, it calls that composable again with them. The
 * classId set at construction picks the target. The first constructor takes classId from its
 * caller, while the second fixes it at 2 so invoke reaches WithdrawChannelTabs.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.Unit;

import com.zq.zqbao.feature.fuli.FuliItem;
import com.zq.zqbao.feature.fuli.FuliWithdrawScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    /**
     * Changed-flags bitmask from the first call. Each invoke sets its low bit and passes it
     * through updateChangedFlags before calling again.
     */
    public final int changed;
    public final boolean enabled;
    public final boolean isVisible;
    public final Object item;
    /**
     * Holds the content Function2 from the first constructor or a Modifier from the second. Each
     * switch case casts it to the type that case expects.
     */
    public final Object modifier;
    /**
     * Function0 from the first constructor or Function1 from the second, cast per case in invoke.
     */
    public final Function onClick;
    // Selects which composable invoke() restarts
    public final int classId;

    public ContentLambda(boolean enabled, boolean isVisible, String item, Function2 content, Function0 onClick, int changed, int classId) {
        this.classId = classId;
        this.enabled = enabled;
        this.isVisible = isVisible;
        this.item = item;
        this.modifier = content;
        this.onClick = onClick;
        this.changed = changed;
    }

    /**
     * Fixing classId at 2 sends every invoke to the default branch, which casts item, modifier and
     * onClick to FuliItem, Modifier and Function1.
     */
    public ContentLambda(FuliItem fuliItem, boolean enabled, boolean isVisible, Modifier modifier, Function1 onClick, int changed) {
        this.classId = 2;
        this.item = fuliItem;
        this.enabled = enabled;
        this.isVisible = isVisible;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Cases 0 and 1 make the same call. Any other classId, 2 included, falls to the default
        // branch.
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // For example, changed = 6 becomes 6 | 1 = 7 before updateChangedFlags turns it
                // into the flags for this restart.
                RealNameAuthDialogKtKt.RealNameAuthDialog(this.enabled, this.isVisible, (String) this.item, (Function2) this.modifier, (Function0) this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                RealNameAuthDialogKtKt.RealNameAuthDialog(this.enabled, this.isVisible, (String) this.item, (Function2) this.modifier, (Function0) this.onClick, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Modifier modifier = (Modifier) this.modifier;
                Function1 function1 = (Function1) this.onClick;
                FuliWithdrawScreenKt.WithdrawChannelTabs((FuliItem) this.item, this.enabled, this.isVisible, modifier, function1, composer3, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
