/*
 * Timeout body for an ad show: when run, it hands the done flag, slot type, sid, manager, callback
 * and finish action to GroMoreAdManager.failShow with code -1103 and a fixed message. It does no
 * waiting itself, so any delay before it fires is up to whatever launches it. create copies every
 * captured value into a fresh instance, and invoke runs it at once.
 */
package app.ads;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.Unit;

public final class ShowTimeoutLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdCallback $callback;
    /**
     * The same AtomicBoolean instance is passed on to each copy that create makes, so all copies
     * and the code that built them share one flag.
     */
    public final AtomicBoolean $done;
    public final Function0 $finish;
    public final String $sid;
    public final String $slotType;
    public final GroMoreAdManager this$0;

    public ShowTimeoutLambda(AtomicBoolean atomicBoolean, String str, String str2, GroMoreAdManager adManager, AdCallback adCallback, Function0 function0, Continuation continuation) {
        super(2, continuation);
        this.$done = atomicBoolean;
        this.$slotType = str;
        this.$sid = str2;
        this.this$0 = adManager;
        this.$callback = adCallback;
        this.$finish = function0;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AdCallback adCallback = this.$callback;
        Function0 function0 = this.$finish;
        return new ShowTimeoutLambda(this.$done, this.$slotType, this.$sid, this.this$0, adCallback, function0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ShowTimeoutLambda) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The captured values are passed on unchanged; only the code and message are fixed for
        // this timeout.
        GroMoreAdManager.failShow(this.$done, this.$slotType, this.$sid, this.this$0, this.$callback, this.$finish, -1103, "\u63d2\u5c4f show \u8c03\u7528\u540e 8000ms \u5185\u672a\u6536\u5230\u5c55\u793a\u56de\u8c03");
        return Unit.INSTANCE;
    }
}
