package com.app.feature.novel;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click handler for four floating reward entries. actionIndex 0 and 1 report from the novel home
 * page, and 2 and the default from the bookshelf.
 */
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
        // Any index other than 0 to 2, including negatives, takes the last branch.
        switch (this.actionIndex) {
            case 0:
                NovelViewModel tracker = this.tracker;
                // The click is reported before the dialog opens, so it is recorded even if opening
                // fails. The activity is looked up from the context at click time.
                NovelViewModel.trackEntryClick(tracker, "点击红包入口", "小说首页", "首页右下浮层", null, null, null, null, 120);
                NovelViewModel.showRewardDialog(tracker, NovelScreensKt.findActivity(this.context), "小说首页红包", 10);
                return Unit.INSTANCE;
            case 1:
                NovelViewModel tracker2 = this.tracker;
                NovelViewModel.trackEntryClick(tracker2, "点击宝箱入口", "小说首页", "首页右下浮层", null, null, null, null, 120);
                NovelViewModel.showRewardDialog(tracker2, NovelScreensKt.findActivity(this.context), "小说首页宝箱", 8);
                return Unit.INSTANCE;
            case 2:
                NovelViewModel tracker3 = this.tracker;
                NovelViewModel.trackEntryClick(tracker3, "点击红包入口", "小说书架", "书架右下浮层", null, null, null, null, 120);
                NovelViewModel.showRewardDialog(tracker3, NovelScreensKt.findActivity(this.context), "小说书架红包", 10);
                return Unit.INSTANCE;
            default:
                NovelViewModel tracker4 = this.tracker;
                NovelViewModel.trackEntryClick(tracker4, "点击宝箱入口", "小说书架", "书架右下浮层", null, null, null, null, 120);
                NovelViewModel.showRewardDialog(tracker4, NovelScreensKt.findActivity(this.context), "小说书架宝箱", 8);
                return Unit.INSTANCE;
        }
    }
}
