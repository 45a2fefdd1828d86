/*
 * Video listener for a feed ad in a given slot type. Load and start-play are only logged with the
 * tag and sid, completion is reported as VIDEO_COMPLETE, and a playback error is reported as
 * SHOW_FAIL and then passed to the callback as a failure. The pause, continue and progress hooks
 * do nothing.
 */
package app.ads;

import com.bytedance.sdk.openadsdk.TTFeedAd;

import adlog.AdLogContext;

import app.compat.platform.ComposeKeys;

public final class VideoAdEventListener implements TTFeedAd.VideoAdListener {
    public final AdLogContext $adData;
    public final AdType $slotType;
    public final String $sid;
    public final AdCallback $this_with;
    public final GroMoreAdManager this$0;

    public VideoAdEventListener(AdLogContext adLogContext, String str, GroMoreAdManager adManager, AdType adSlotType, AdCallback chapterRenderAdCallback) {
        this.$adData = adLogContext;
        this.$sid = str;
        this.this$0 = adManager;
        this.$slotType = adSlotType;
        this.$this_with = chapterRenderAdCallback;
    }

    @Override
    public final void onVideoLoad(TTFeedAd tTFeedAd) {
        ComposeKeys.log(new StringBuilder().append((String) this.$adData.tag).append(" onVideoLoad: sid="), this.$sid, "message");
    }

    @Override
    public final void onVideoError(int i, int i2) {
        // Both error numbers go into the detail text: 3 and 7 give "video_error=3, extra=7".
        String detail = "video_error=" + i + ", extra=" + i2;
        GroMoreAdManager.reportAdEvent(this.this$0, this.$slotType, AdEventType.SHOW_FAIL, this.$sid, detail, null);
        // The callback gets the first error number as its code; only the extra value appears in
        // the message text.
        this.$this_with.onFail(i, ((String) this.$adData.tag) + "视频播放失败: extra=" + i2);
    }

    @Override
    public final void onVideoAdStartPlay(TTFeedAd tTFeedAd) {
        ComposeKeys.log(new StringBuilder().append((String) this.$adData.tag).append(" onVideoAdStartPlay: sid="), this.$sid, "message");
    }

    @Override
    public final void onVideoAdPaused(TTFeedAd tTFeedAd) {
    }

    @Override
    public final void onVideoAdComplete(TTFeedAd tTFeedAd) {
        // Completion is only reported; onSuccess is not called here.
        GroMoreAdManager.reportAdEvent(this.this$0, this.$slotType, AdEventType.VIDEO_COMPLETE, this.$sid, null, null);
    }

    @Override
    public final void onVideoAdContinuePlay(TTFeedAd tTFeedAd) {
    }

    @Override
    public final void onProgressUpdate(long j, long j2) {
    }
}
