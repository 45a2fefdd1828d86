/*
 * Click handler for the asset area. It logs a tracking event with an empty extra value, then asks
 * onNavigate to open a tab index.
 */
package com.zq.zqbao.feature.caipumine;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AssetNavigationClick implements Function0 {
    /**
     * Only 0 is tested, so any other value also leads to tab 1.
     */
    public final int kind;
    public final MineViewModel $viewModel;
    public final Function1 $onNavigate;

    public AssetNavigationClick(MineViewModel viewModel, Function1 onNavigate, int kind) {
        this.kind = kind;
        this.$viewModel = viewModel;
        this.$onNavigate = onNavigate;
    }

    // Opens tab 0 (income detail) or tab 1 (withdraw record).
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    // Tracking runs first, so the event is recorded even if onNavigate then
                    // throws.
                    this.$viewModel.trackEvent("asset_income_detail_click", "");
                    Integer tab = 0;
                    this.$onNavigate.invoke(tab);
                    return Unit.INSTANCE;
                }
            default:
                {
                    this.$viewModel.trackEvent("asset_withdraw_record_click", "");
                    Integer tab = 1;
                    this.$onNavigate.invoke(tab);
                    return Unit.INSTANCE;
                }
        }
    }
}
