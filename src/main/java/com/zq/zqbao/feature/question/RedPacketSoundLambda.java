/*
 * A suspend lambda that, when soundEnabled is true, plays the redpacket_pop raw resource once at
 * full volume on a new MediaPlayer. It catches any failure while creating or starting the player
 * and logs the message through AppLog. It always finishes with Unit and never suspends.
 */
package com.zq.zqbao.feature.question;

import android.content.Context;
import android.media.MediaPlayer;

import com.app.feature.novel.ReleasePlayerOnCompletion;
import com.app.feature.novel.ReleasingErrorListener;
import com.zq.zqbao.R;

import app.support.AppLog;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RedPacketSoundLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean soundEnabled;
    public final Context context;

    public RedPacketSoundLambda(boolean soundEnabled, Context context, Continuation continuation) {
        super(2, continuation);
        this.soundEnabled = soundEnabled;
        this.context = context;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new RedPacketSoundLambda(this.soundEnabled, this.context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh copy through create and runs its body at once. Since invokeSuspend never
        // suspends, the value it returns is dropped and Unit is returned.
        RedPacketSoundLambda lambda = (RedPacketSoundLambda) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failed Result, before any sound work
        // starts.
        ResultKt.throwOnFailure(obj);
        if (this.soundEnabled) {
            Object outcome;
            Context context = this.context;
            try {
                // The player is created from the application context, not from the context field
                // itself.
                MediaPlayer player = MediaPlayer.create(context.getApplicationContext(), R.raw.redpacket_pop);
                outcome = player;
                // MediaPlayer.create returns null when it can't prepare the resource. That case is
                // silent: outcome stays null rather than a Failure, so nothing is logged.
                if (outcome != null) {
                    player.setVolume(1.0f, 1.0f);
                    player.setOnCompletionListener(new ReleasePlayerOnCompletion(2));
                    player.setOnErrorListener(new ReleasingErrorListener(2));
                    // The completion and error listeners are set before start, so they are already
                    // in place when playback ends or fails.
                    player.start();
                } else {
                    outcome = null;
                }
            } catch (Throwable th) {
                // Any Throwable from creating, configuring or starting the player is wrapped as a
                // Result failure instead of escaping the coroutine.
                outcome = ResultKt.createFailure(th);
            }
            Throwable error = outcome instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) outcome).exception : null;
            if (error != null) {
                // Only the message goes into the log text. The Throwable argument is null, so no
                // stack trace is attached.
                AppLog.e("播放答题红包弹层音效失败: " + error.getMessage(), (Throwable) null);
            }
        }
        return Unit.INSTANCE;
    }
}
