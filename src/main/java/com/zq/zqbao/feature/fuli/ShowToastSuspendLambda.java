/*
 * Coroutine body that turns a pending toast message into an Android toast: it reads the message
 * from a Compose State, shows it briefly using the given Context, then clears FuliViewModel's
 * toast flow.
 */
package com.zq.zqbao.feature.fuli;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.State;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShowToastSuspendLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * State whose value is the current message or null.
     */
    public final State $message$delegate;
    public final Context this$0;
    public final FuliViewModel this$1;

    public ShowToastSuspendLambda(State state, Context context, FuliViewModel fuliViewModel, Continuation continuation) {
        super(2, continuation);
        this.$message$delegate = state;
        this.this$0 = context;
        this.this$1 = fuliViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // Copies the three captured references into a new instance; the scope argument is not
        // kept.
        return new ShowToastSuspendLambda(this.$message$delegate, this.this$0, this.this$1, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ShowToastSuspendLambda) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        String str = (String) this.$message$delegate.getValue();
        if (str != null) {
            // 0 is Toast.LENGTH_SHORT; the flow is set to null only after show, and a null message
            // skips both steps.
            Toast.makeText(this.this$0, str, 0).show();
            this.this$1.getToastFlow().setValue(null);
        }
        return Unit.INSTANCE;
    }
}
