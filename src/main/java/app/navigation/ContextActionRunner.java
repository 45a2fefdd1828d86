/*
 * Wraps a MainViewModel and a Context into a no-argument callback that asks the view model to open
 * its update link with that context. The stored actionId has no effect on the outcome, because
 * case 0 and the default branch make exactly the same call.
 */
package app.navigation;

import kotlin.Unit;

import android.content.Context;

import com.zalratec.app.feature.main.MainViewModel;

import kotlin.jvm.functions.Function0;

public final class ContextActionRunner implements Function0 {
    public final int actionId;
    public final MainViewModel viewModel;
    public final Context context;

    public ContextActionRunner(MainViewModel viewModel, Context context, int actionId) {
        this.actionId = actionId;
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                this.viewModel.openUpdateLink(this.context);
                return Unit.INSTANCE;
            default:
                this.viewModel.openUpdateLink(this.context);
                return Unit.INSTANCE;
        }
    }
}
