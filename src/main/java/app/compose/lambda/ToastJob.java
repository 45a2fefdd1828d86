/*
 * A coroutine body that reads a string from a Compose State and, when one is present, shows it as
 * a short Android toast and then sets the view model's toast message to null. create builds a new
 * instance for each continuation from the three captured references. invoke builds one and runs
 * the body straight away without suspending.
 */
package app.compose.lambda;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.State;

import com.zq.zqbao.feature.caipumine.MineViewModel;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ToastJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State messageState;
    public final Context context;
    public final MineViewModel viewModel;

    public ToastJob(State state, Context context, MineViewModel mineViewModel, Continuation continuation) {
        super(2, continuation);
        this.messageState = state;
        this.context = context;
        this.viewModel = mineViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Context context = this.context;
        MineViewModel mineViewModel = this.viewModel;
        // The new instance refers to the same State, Context and view model as this one, so it
        // reads the State's value at the time it runs.
        return new ToastJob(this.messageState, context, mineViewModel, continuation);
    }

    @Override
    public final Object invoke(Object objA, Object obj) {
        // The scope is cast only to match the Function2 signature and is not used by the body.
        ToastJob p = (ToastJob) create((CoroutineScope) objA, (Continuation) obj);
        Unit unit = Unit.INSTANCE;
        p.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(p0);
        // A null value means there is nothing to show, so both the toast and the reset are
        // skipped.
        String str = (String) this.messageState.getValue();
        if (str != null) {
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.context, str, 0).show();
            // clear the message once it has been shown
            this.viewModel.get_toastMessage().setValue(null);
        }
        return Unit.INSTANCE;
    }
}
