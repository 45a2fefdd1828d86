/*
 * Suspending callback that shows a text as a toast using a captured Context. invoke makes a new
 * instance through create holding the string, runs it at once and always returns Unit, while blank
 * text is dropped without a toast.
 */
package com.zq.zqbao.feature.fuli;

import android.content.Context;
import android.os.Handler;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import app.compose.dispatch.ToastUtils;

public final class ShowToastAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the text passed to create, which invokeSuspend casts to String.
     */
    public Object input;

    public final Context context;

    public ShowToastAction(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ShowToastAction showToastAction = (ShowToastAction) create((String) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        showToastAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object input, Continuation continuation) {
        ShowToastAction showToastAction = new ShowToastAction(this.context, continuation);
        showToastAction.input = input;
        return showToastAction;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        String str = (String) this.input;
        // isBlank is true for empty text and for text made only of whitespace, so "" and "  " show
        // nothing.
        if (!StringsKt.isBlank(str)) {
            Handler handler = ToastUtils.mainHandler;
            // Display is delegated to ToastUtils with the captured context.
            ToastUtils.showText(this.context, str);
        }
        return Unit.INSTANCE;
    }
}
