/*
 * A no-argument click callback that runs one of two account actions, chosen by kind, against the
 * MineViewModel it holds. Both paths first check isGuest; for a guest they only show a short toast
 * and return. Kind 0 logs an event and sets the view model's cancel-account dialog flow to true,
 * so any UI collecting that flow shows the dialog. Every other kind shows an event-tracker toast,
 * logs a logout event and starts the sign-out work as a coroutine.
 */
package app.compose.lambda;

import kotlin.Unit;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.ViewModelKt;

import com.zq.zqbao.feature.caipumine.MineViewModel;
import com.zq.zqbao.feature.caipumine.SignOutLambda;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function0;

public final class AccountActionCallback implements Function0 {
    /** 0 opens the cancel-account dialog, anything else signs out. */
    public final int kind;

    public final boolean isGuest;

    public final Context context;

    public final MineViewModel viewModel;

    public AccountActionCallback(boolean isGuest, Context context, MineViewModel mineViewModel, int kind) {
        this.kind = kind;
        this.isGuest = isGuest;
        this.context = context;
        this.viewModel = mineViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // A guest gets only the short toast (duration 0 is Toast.LENGTH_SHORT), with no
                // event logged and no state changed.
                if (this.isGuest) {
                    Toast.makeText(this.context, "当前已经是游客账号", 0).show();
                    return Unit.INSTANCE;
                }
                MineViewModel mineViewModel = this.viewModel;
                mineViewModel.trackEvent("cancel_account_dialog_show", "");
                Boolean bool = Boolean.TRUE;
                MutableStateFlow dialogState = mineViewModel.getCancelAccountDialogVisible();
                dialogState.getClass();
                dialogState.setValue(bool);
                return Unit.INSTANCE;
            default:
                if (this.isGuest) {
                    Toast.makeText(this.context, "当前已经是游客账号", 0).show();
                    return Unit.INSTANCE;
                }
                MineViewModel viewModel = this.viewModel;
                viewModel.getEventTracker().showToast(3007, null);
                viewModel.trackEvent("logout_click", "");
                // The coroutine runs in viewModelScope, so it is cancelled if the view model is
                // cleared; invoke returns Unit before the sign-out finishes.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, completion) -> new SignOutLambda(viewModel).run(completion));
                return Unit.INSTANCE;
        }
    }
}
