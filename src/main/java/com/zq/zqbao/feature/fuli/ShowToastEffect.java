/*
 * Shows a pending dialog message as a short toast, then clears the dialog state in
 * FuliReserveViewModel. The message is trimmed and a null value counts as empty. If the result is
 * blank, nothing happens. clearDialogState runs only after a toast has been shown.
 */
package com.zq.zqbao.feature.fuli;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.State;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class ShowToastEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final FuliReserveViewModel $viewModel;
    public final State<String> $messageState;

    public ShowToastEffect(Context context, FuliReserveViewModel fuliReserveViewModel, State<String> state, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$viewModel = fuliReserveViewModel;
        this.$messageState = state;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowToastEffect(this.$context, this.$viewModel, this.$messageState, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowToastEffect) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        String str;
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        String strValue = this.$messageState.getValue();
        // A null state value stays null here and becomes an empty string below, so it is handled
        // like a blank message.
        if (strValue != null) {
            str = StringsKt.trim((CharSequence) strValue).toString();
        } else {
            str = null;
        }
        if (str == null) {
            str = "";
        }
        if (!StringsKt.isBlank(str)) {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.$context, str, 0).show();
            // The dialog state is cleared only when a toast was shown; a blank message leaves it
            // as it was.
            this.$viewModel.clearDialogState();
        }
        return Unit.INSTANCE;
    }
}
