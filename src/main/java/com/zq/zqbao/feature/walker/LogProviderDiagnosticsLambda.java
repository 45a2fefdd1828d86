/*
 * Suspend block that writes one diagnostic log line per provider URI in its list, pairing each URI
 * with the text StepSourceReader.describeProvider returns for it. invoke builds a fresh copy bound
 * to the new continuation and runs it straight through without suspending.
 */
package com.zq.zqbao.feature.walker;

import java.util.List;

import app.support.AppLog;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LogProviderDiagnosticsLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final List<String> messages;

    public final StepSourceReader owner;

    public LogProviderDiagnosticsLambda(List<String> messages, StepSourceReader repository, Continuation completion) {
        super(2, completion);
        this.messages = messages;
        owner = repository;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The copy shares the same list and reader objects, so it logs whatever the list holds
        // when the run starts.
        StepSourceReader repository = owner;
        return new LogProviderDiagnosticsLambda(messages, repository, completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((LogProviderDiagnosticsLambda) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object rawValue) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(rawValue);
        // An empty list returns before the loop, so nothing is logged.
        if (this.messages.isEmpty()) {
            return Unit.INSTANCE;
        }
        // URIs are logged in list order, and a duplicate URI gets its own line and its own
        // describeProvider call.
        for (String provider : this.messages) {
            List providers = StepSourceReader.werunUris;
            AppLog.message("private provider diagnostic source=wechat_werun uri=" + provider + " " + this.owner.describeProvider(provider));
        }
        return Unit.INSTANCE;
    }
}
