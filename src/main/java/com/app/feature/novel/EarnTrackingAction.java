/*
 * Logs a click event through NovelViewModel.trackEvent, tagged with the captured book, and then
 * runs the click callback.
 */
package com.app.feature.novel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EarnTrackingAction implements Function0 {
    public final NovelViewModel tracker;
    public final NovelBook source;
    public final Function0 onClick;
    public final int actionIndex;

    public EarnTrackingAction(NovelViewModel tracker, NovelBook source, Function0 onClick, int actionIndex) {
        this.actionIndex = actionIndex;
        this.tracker = tracker;
        this.source = source;
        this.onClick = onClick;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // actionIndex 0 uses one page label and any other value uses the second; apart from the
        // label the calls are identical. Tracking runs first, so if trackEvent throws, onClick is
        // not invoked.
        switch (this.actionIndex) {
            case 0:
                this.tracker.trackEvent("点击赚现金", "小说详情", null, this.source, null, null, java.util.Collections.emptyMap());
                this.onClick.invoke();
                return Unit.INSTANCE;
            default:
                this.tracker.trackEvent("点击赚现金", "小说阅读", null, this.source, null, null, java.util.Collections.emptyMap());
                this.onClick.invoke();
                return Unit.INSTANCE;
        }
    }
}
