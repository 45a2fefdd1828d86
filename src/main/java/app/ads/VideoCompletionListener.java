/*
 * Releases a finished MediaPlayer and clears the overlay activity's coin sound reference when it
 * points to that same player.
 */
package app.ads;

import android.media.MediaPlayer;

import com.zq.zqbao.ad.AdRewardOverlayActivity;


public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AdRewardOverlayActivity activity;

    public VideoCompletionListener(AdRewardOverlayActivity overlayActivity) {
        this.activity = overlayActivity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.release();
        AdRewardOverlayActivity overlayActivity = this.activity;
        // Identity check: a newer player already stored in coinSoundPlayer is kept, and only the
        // finished one is cleared.
        if (overlayActivity.coinSoundPlayer == mediaPlayer) {
            overlayActivity.coinSoundPlayer = null;
        }
    }
}
