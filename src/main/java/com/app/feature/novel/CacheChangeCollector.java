package com.app.feature.novel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class CacheChangeCollector implements FlowCollector {
    // 0 collects the fk cache flag, otherwise the rewarded eCPM cache value
    public final int $flags;

    /**
     * $cache is the view model whose ad cache is refreshed on every emission.
     */
    public CacheChangeCollector(final NovelViewModel $cache, final int $flags) {
        this.$flags = $flags;
        this.$cache = $cache;
    }

    @Override
    public final Object emit(final Object value, final Continuation $continuation) {
        switch (this.$flags) {

            case 0: {
                // Only a value of exactly 1 counts as true. Any other number, including 2, gives
                // false.
                final boolean b = ((Number) value).intValue() == 1;
                // The eCPM and rate keep their stored values.
                this.$cache.updateRewardPopupConfig(b, this.$cache.getAppPreferences().getRewardedEcpmYuan(), this.$cache.getAppPreferences().getDhRate(), "fk\u7f13\u5b58\u53d8\u5316");
                return Unit.INSTANCE;
            }

            default: {
                // Any Number is accepted and widened to double before being passed on.
                final double doubleValue = ((Number) value).doubleValue();
                final boolean p3 = false;
                final double p4 = doubleValue;
                final String p5 = "\u6fc0\u52b1eCPM\u7f13\u5b58\u53d8\u5316";
                // The review flag and the rate keep their stored values.
                this.$cache.updateRewardPopupConfig(this.$cache.getAppPreferences().getFk() == 1, p4, this.$cache.getAppPreferences().getDhRate(), p5);
                return Unit.INSTANCE;
            }
        }
    }

    public final NovelViewModel $cache;
}
