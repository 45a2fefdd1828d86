/*
 * Click handler for the agreement dialog, chosen by kind. Each kind launches a different activity
 * coroutine in the given scope and then writes a value into the shared MutableState, so the
 * state's type depends on kind.
 */
package app.di;

import androidx.compose.runtime.MutableState;

import com.fendano.ysmfxs.MainActivity;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class AgreementDialogAction implements Function0 {
    public final int kind;
    public final CoroutineScope scope;
    public final MainActivity activity;
    /**
     * Holds a Boolean for kind 0 but a title and address Pair for every other kind, so callers
     * must pass the matching state.
     */
    public final MutableState state;

    public AgreementDialogAction(CoroutineScope coroutineScope, MainActivity mainActivity, MutableState mutableState, int i) {
        this.kind = i;
        this.scope = coroutineScope;
        this.activity = mainActivity;
        this.state = mutableState;
    }

    @Override
    // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = this.activity;
                // launch returns without waiting, so the state below is written before the
                // launched action has necessarily finished.
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, completion) -> new PrivacyAgreeAction(mainActivity).invoke(completion));
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                MainActivity mainActivity2 = this.activity;
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, completion) -> new ActivityInitAction(mainActivity2).invoke(completion));
                mainActivity2.onAgreementLinkClick();
                // Stores the privacy-agreement title together with its page address.
                this.state.setValue(new Pair("隐私协议", "https://agreements.example/app/ysxy.html"));
                return Unit.INSTANCE;
            // Any kind other than 0 or 1 lands here and stores the user-agreement title and
            // address.
            default:
                MainActivity mainActivity3 = this.activity;
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, completion) -> new ActivityStartAction(mainActivity3).invoke(completion));
                mainActivity3.onAgreementLinkClick();
                this.state.setValue(new Pair("用户协议", "https://agreements.example/app/yhxy.html"));
                return Unit.INSTANCE;
        }
    }
}
