/*
 * Close action for the red-bag-rain view model, in three variants. Variant 0 reads the current
 * phase and maps it to exit, cancel round, continue round or an exit request; variant 1 logs the
 * intro popup's close and exits; any other variant logs the exit-confirm popup and exits.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FuliRedbagRainCloseAction implements Function0 {
    public final int variant;
    public final RedBagRainViewModel viewModel;
    public final Function0 onExit;

    public FuliRedbagRainCloseAction(RedBagRainViewModel viewModel, Function0 onExit, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.onExit = onExit;
    }

    @Override
    public final Object invoke() {
        final RedBagRainViewModel redBagRainViewModel = this.viewModel;
        switch (this.variant) {
            case 0:
                // The close button's meaning depends on the current phase
                switch (((RainUiState) redBagRainViewModel.getUiState().getValue()).getPhase().ordinal()) {
                    case 0:
                        this.onExit.invoke();
                        break;
                    case 1:
                        redBagRainViewModel.onCancelRound();
                        break;
                    case 2:
                        redBagRainViewModel.onContinueRound();
                        break;
                    case 3:
                        redBagRainViewModel.requestExit();
                        break;
                    case 4:
                        this.onExit.invoke();
                        break;
                    default:
                        // An ordinal beyond 4 throws rather than doing nothing.
                        throw new kotlin.NoWhenBranchMatchedException();
                }
                break;
            case 1:
                // In both logging variants the popup event is logged before onExit runs.
                redBagRainViewModel.logPopup("redbag_rain_intro", "close_button");
                this.onExit.invoke();
                break;
            default:
                redBagRainViewModel.logPopup("redbag_rain_exit_confirm", "exit_button");
                this.onExit.invoke();
        }
        return Unit.INSTANCE;
    }
}
