/*
 * A no-argument supplier whose invoke returns the value of one of six static accessors chosen by
 * kind. Any kind outside 0 to 4, including negative values, falls through to ReportDrawnKt.e.
 */
package androidx.activity.compose;

import kotlin.jvm.functions.Function0;

public final class LocalProviderSupplier implements Function0 {
    // selects which composition local is returned
    public final int kind;

    public LocalProviderSupplier(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ComposeBackHandler.a();
            case 1:
                return ActivityResultRegistryKt.c();
            case 2:
                return LocalActivityResultRegistryOwner.a();
            case 3:
                return LocalFullyDrawnReporterOwner.a();
            case 4:
                return LocalOnBackPressedDispatcherOwner.a();
            default:
                return ReportDrawnKt.e();
        }
    }
}
