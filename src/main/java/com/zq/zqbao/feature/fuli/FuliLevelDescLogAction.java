/*
 * Action for FuliLevelDescViewModel that reports an event through the view model's tracker and
 * then runs onDone. Variant 0 sends code 10048 with a page=LevelDesc detail; any other variant
 * sends 10049 with a level_desc_contact_service source.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FuliLevelDescLogAction implements Function0 {
    public final int variant;
    public final FuliLevelDescViewModel viewModel;
    public final Function0 onDone;

    public FuliLevelDescLogAction(FuliLevelDescViewModel viewModel, Function0 onDone, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                FuliLevelDescViewModel fuliVipLevelViewModel = this.viewModel;
                // The detail text is the c_2.h result for the same code followed by the page tag;
                // tracking always happens before onDone runs.
                String detail = com.bumptech.glide.c_2.h(10048).concat(": page=LevelDesc");
                fuliVipLevelViewModel.getEventTracker().showToast(10048, detail);
                this.onDone.invoke();
                return Unit.INSTANCE;
            }
            default: {
                FuliLevelDescViewModel fuliVipLevelViewModel = this.viewModel;
                String detail = com.bumptech.glide.c_2.h(10049).concat(": source=level_desc_contact_service");
                fuliVipLevelViewModel.getEventTracker().showToast(10049, detail);
                this.onDone.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
