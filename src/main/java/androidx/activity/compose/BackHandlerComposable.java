/*
 * A two-argument function object that re-runs one of two composables with values captured when it
 * was built. Kind 0 calls BackHandler with the enabled flag, callback and default mask. Kind 1
 * calls InstallButton with the enabled flag, an int, the callback and a flags value. The
 * constructor that is used fixes the kind, and the two constructors differ only in parameter
 * order.
 */
package androidx.activity.compose;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zq.zqbao.feature.fuli.FuliMoreWelfareBottomSheetKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BackHandlerComposable implements Function2 {
    // selects which lambda body runs
    public final int kind;
    public final boolean enabled;
    public final int changed;
    public final Function0 onBack;
    public final int defaultMask;

    /**
     * The parameter order (boolean, Function0, int, int) is all that tells this constructor apart
     * from the kind 1 one, so swapping the two middle arguments at a call site picks the other
     * body.
     */
    public BackHandlerComposable(boolean enabled, Function0 onBack, int changed, int defaultMask) {
        this.kind = 0;
        this.enabled = enabled;
        this.onBack = onBack;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    public BackHandlerComposable(boolean enabled, int changed, Function0 onBack, int defaultMask) {
        this.kind = 1;
        this.enabled = enabled;
        this.changed = changed;
        this.onBack = onBack;
        this.defaultMask = defaultMask;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Compose passes the composer and an Integer of changed bits. The int is unboxed but
        // neither branch uses it, because each branch builds its own flags from the captured
        // fields.
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                // ORing 1 into changed sets the lowest bit before updateChangedFlags, so changed 0
                // becomes 1. defaultMask is passed through unchanged.
                BackHandlerKt.BackHandler(
                        this.enabled, this.onBack, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultMask);
                return Unit.INSTANCE;
            default:
                // In this branch changed is an ordinary argument of the composable and defaultMask
                // carries the changed bits, so the forced low bit goes into defaultMask instead.
                FuliMoreWelfareBottomSheetKt.InstallButton(
                        this.enabled,
                        this.changed,
                        this.onBack,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.defaultMask | 1));
                return Unit.INSTANCE;
        }
    }
}
