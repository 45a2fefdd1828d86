/*
 * MediaPlayer completion listener that releases the finished player as soon as playback ends;
 * $flag only decides whether an exception from release escapes.
 */
package com.app.feature.novel;

import android.media.MediaPlayer;

import kotlin.ResultKt;

public final class ReleasePlayerOnCompletion implements MediaPlayer.OnCompletionListener {
    // 0 releases directly, otherwise release failures are swallowed
    public final int $flag;

    public ReleasePlayerOnCompletion(final int $flag) {
        this.$flag = $flag;
    }

    @Override
    public final void onCompletion(final MediaPlayer player) {
        switch (this.$flag) {

            default: {
                try {
                    player.release();
                    return;
                } catch (Throwable e) {
                    ResultKt.createFailure(e);
                    return;
                }
            }

            case 0: {
                // With flag 0, an exception from release propagates out of onCompletion. Every
                // other value, including 1, wraps it in a failure result that is then dropped.
                player.release();
                return;
            }

            case 1: {
                try {
                    player.release();
                    return;
                } catch (Throwable e) {
                    ResultKt.createFailure(e);
                    return;
                }
            }
        }
    }
}
