/*
 * Click handler that passes a title string and a page address to onAgreementClick, choosing the
 * pair by kind.
 */
package com.zq.zqbao.feature.caipumine;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AgreementLinkAction implements Function0 {
    /**
     * Only 0 is tested; any other value, negative ones included, takes the default branch.
     */
    public final int kind;
    public final Function2 $onAgreementClick;
    public final MineInfoViewModel $viewModel;

    public AgreementLinkAction(Function2 onAgreementClick, MineInfoViewModel viewModel, int kind) {
        this.kind = kind;
        this.$onAgreementClick = onAgreementClick;
        this.$viewModel = viewModel;
    }

    // Kind 0 opens the privacy policy, any other kind the user agreement.
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    // This is a null check on the view model's prefs. A null prefs throws before
                    // the callback runs, and the same check opens the default branch.
                    this.$viewModel.prefs.getClass();
                    this.$onAgreementClick.invoke("\u9690\u79c1\u653f\u7b56", "https://legal.example/app/ysxy.html");
                    return Unit.INSTANCE;
                }
            default:
                {
                    this.$viewModel.prefs.getClass();
                    this.$onAgreementClick.invoke("\u7528\u6237\u534f\u8bae", "https://legal.example/app/yhxy.html");
                    return Unit.INSTANCE;
                }
        }
    }
}
