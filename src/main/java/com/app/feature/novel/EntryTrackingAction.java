/*
 * Handles four entry clicks. Each one logs an event through NovelViewModel.trackEvent and then
 * asks it for a rewarded video ad, passing the activity resolved from the captured context.
 * actionIndex picks the event name, the page labels and the ad arguments.
 */
package com.app.feature.novel;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EntryTrackingAction implements Function0 {
    public final NovelViewModel tracker;
    public final Context context;
    public final int actionIndex;

    public EntryTrackingAction(NovelViewModel novelViewModel, Context context, int actionIndex) {
        this.actionIndex = actionIndex;
        this.tracker = novelViewModel;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Cases 0 and 2 pass 10 to onRewardedVideoAd, while case 1 and default pass 8; the two
        // pairs also differ in event name and page label. Any actionIndex above 2 or below 0 takes
        // the default branch.
        switch (this.actionIndex) {
            case 0:
                NovelViewModel tracker = this.tracker;
                tracker.trackEvent("点击红包入口", "小说首页", "首页右下浮层", null, null, null, java.util.Collections.emptyMap());
                // The activity is looked up from the context at click time, not at construction,
                // and only after the event is logged.
                tracker.onRewardedVideoAd(NovelScreensKt.findActivity(this.context), 10, "小说首页红包");
                return Unit.INSTANCE;
            case 1:
                NovelViewModel tracker2 = this.tracker;
                tracker2.trackEvent("点击宝箱入口", "小说首页", "首页右下浮层", null, null, null, java.util.Collections.emptyMap());
                tracker2.onRewardedVideoAd(NovelScreensKt.findActivity(this.context), 8, "小说首页宝箱");
                return Unit.INSTANCE;
            case 2:
                NovelViewModel tracker3 = this.tracker;
                tracker3.trackEvent("点击红包入口", "小说书架", "书架右下浮层", null, null, null, java.util.Collections.emptyMap());
                tracker3.onRewardedVideoAd(NovelScreensKt.findActivity(this.context), 10, "小说书架红包");
                return Unit.INSTANCE;
            default:
                NovelViewModel tracker4 = this.tracker;
                tracker4.trackEvent("点击宝箱入口", "小说书架", "书架右下浮层", null, null, null, java.util.Collections.emptyMap());
                tracker4.onRewardedVideoAd(NovelScreensKt.findActivity(this.context), 8, "小说书架宝箱");
                return Unit.INSTANCE;
        }
    }
}
