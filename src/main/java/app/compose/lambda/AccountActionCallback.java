package app.compose.lambda;

import kotlin.Unit;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.ViewModelKt;

import com.zq.zqbao.feature.caipumine.MineViewModel;
import com.zq.zqbao.feature.caipumine.SignOutLambda;

import k5.d0_2;

import kotlin.jvm.functions.Function0;

/**
 * In both branches, a guest gets a short toast and the method returns before any tracking or state
 * change.
 */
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
                if (this.isGuest) {
                    // 0 is Toast.LENGTH_SHORT. Returning here leaves the view model untouched.
                    Toast.makeText(this.context, "当前已经是游客账号", 0).show();
                    return Unit.INSTANCE;
                }
                MineViewModel mineViewModel = this.viewModel;
                // The event is tracked before the dialog flag is set.
                mineViewModel.trackEvent("cancel_account_dialog_show", "");
                Boolean bool = Boolean.TRUE;
                d0_2 dialogState = mineViewModel.cancelAccountDialogVisible;
                // Throws NullPointerException right away if the dialog state field is null.
                dialogState.getClass();
                dialogState.k(null, bool);
                return Unit.INSTANCE;
            default:
                if (this.isGuest) {
                    Toast.makeText(this.context, "当前已经是游客账号", 0).show();
                    return Unit.INSTANCE;
                }
                MineViewModel viewModel = this.viewModel;
                // Both tracking calls run before the sign-out work is handed off.
                viewModel.tracker.trackCode(3007, null);
                viewModel.trackEvent("logout_click", "");
                // The sign-out work is tied to the view model's scope, so it is cancelled if the
                // view model is cleared first.
                h5.x.z(ViewModelKt.getViewModelScope(viewModel), null, null, new SignOutLambda(viewModel, null), 3);
                return Unit.INSTANCE;
        }
    }
}
