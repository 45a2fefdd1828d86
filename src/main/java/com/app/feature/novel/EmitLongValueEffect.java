/*
 * Coroutine body that passes a reward's token to a callback, but only when a reward exists and no
 * pending reward is held. create rebuilds the instance from the same reward, pending reward and
 * callback, and invoke returns the body's result, which is always Unit.
 */
package com.app.feature.novel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class EmitLongValueEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 $this_apply;
    public final ChapterCoinReward $reward;

    public EmitLongValueEffect(
            final ChapterCoinReward $reward,
            final ChapterCoinReward $pendingReward,
            final Function1 $this_apply,
            final Continuation completion
    ) {
        super(2, completion);
        this.$reward = $reward;
        this.$this_apply = $this_apply;
        this.$pendingReward = $pendingReward;
    }

    @Override
    public final Continuation create(final Object value, final Continuation completion) {
        return new EmitLongValueEffect(this.$reward, this.$pendingReward, this.$this_apply, completion);
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final EmitLongValueEffect $this$create = (EmitLongValueEffect) create((CoroutineScope) p1, (Continuation) p2);
        final Object invokeSuspend = $this$create.invokeSuspend(Unit.INSTANCE);
        return invokeSuspend;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        ResultKt.throwOnFailure($result);
        final ChapterCoinReward $reward = this.$reward;
        // A null reward ends the body early, so the callback is never called without a token to
        // pass.
        if ($reward == null) {
            return Unit.INSTANCE;
        }
        if (this.$pendingReward == null) {
            // The token is boxed as a Long because the callback is a raw Function1. A non-null
            // pending reward suppresses the call entirely.
            final Long boxLong = Long.valueOf($reward.getToken());
            this.$this_apply.invoke(boxLong);
        }
        return Unit.INSTANCE;
    }

    public final ChapterCoinReward $pendingReward;
}
