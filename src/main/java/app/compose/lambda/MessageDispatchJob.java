/*
 * A two-argument coroutine body that holds a MainViewModel and, when run, asks its event tracker
 * to show a toast with code 1011 and a null second argument. create builds a new instance bound to
 * the given continuation for each launch, and invoke creates one and runs invokeSuspend at once.
 */
package app.compose.lambda;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import com.zalratec.app.feature.main.MainViewModel;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class MessageDispatchJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainViewModel mainModel;

    public MessageDispatchJob(MainViewModel mainViewModel, Continuation continuation) {
        super(2, continuation);
        this.mainModel = mainViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MessageDispatchJob(this.mainModel, continuation);
    }

    @Override
    public final Object invoke(Object objA, Object obj) {
        // The scope argument is cast but not kept, because the body never uses it.
        MessageDispatchJob p = (MessageDispatchJob) create((CoroutineScope) objA, (Continuation) obj);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend never suspends, so its return value is dropped and Unit is returned
        // directly.
        p.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result is a failure, so the toast call is skipped in that case.
        ResultKt.throwOnFailure(p0);
        this.mainModel.getEventTracker$app().showToast(1011, null);
        return Unit.INSTANCE;
    }
}
