package com.zq.zqbao.feature.food;

import androidx.activity.compose.ManagedActivityResultLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ImagePickAction implements Function0 {
    public final int $arg$0;
    public final ManagedActivityResultLauncher f$0;

    public ImagePickAction(ManagedActivityResultLauncher managedActivityResultLauncher, int i) {
        this.$arg$0 = i;
        this.f$0 = managedActivityResultLauncher;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$arg$0) {
            case 0:
                this.f$0.launch("image/*");
                return Unit.INSTANCE;
            case 1:
                this.f$0.launch("image/*");
                return Unit.INSTANCE;
            default:
                this.f$0.launch("image/*");
                return Unit.INSTANCE;
        }
    }
}
