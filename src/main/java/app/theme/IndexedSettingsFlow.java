/*
 * Wraps an upstream Flow so that each collector receives values through a PreferenceConfigMapper
 * whose mode number is picked by variant. Nothing runs until collect is called. Each call then
 * subscribes to upstream again with a fresh mapper around the given collector, and upstream's
 * suspension or completion passes straight back to the caller.
 */
package app.theme;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class IndexedSettingsFlow implements Flow {
    /**
     * Maps to the mapper's mode: 0 gives 0, 1 through 5 give 5 through 9, and any other value
     * gives 10; ThemePreferences builds its instance with 0.
     */
    public final int variant;
    public final Flow upstream;

    public IndexedSettingsFlow(Flow flow, int i) {
        this.variant = i;
        this.upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // The seven branches differ only in the mode argument, so adding a variant means adding a
        // case with its own mode number.
        switch (this.variant) {
            case 0:
                Object collect = this.upstream.collect(new PreferenceConfigMapper(flowCollector, 0), continuation);
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // COROUTINE_SUSPENDED must be returned as is, so the caller suspends and is
                // resumed through the continuation; any other result means upstream finished, and
                // Unit is returned.
                if (collect == coroutineSingletons) {
                    return collect;
                }
                return Unit.INSTANCE;
            case 1:
                Object collect2 = this.upstream.collect(new PreferenceConfigMapper(flowCollector, 5), continuation);
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (collect2 == coroutineSingletons2) {
                    return collect2;
                }
                return Unit.INSTANCE;
            case 2:
                Object collect3 = this.upstream.collect(new PreferenceConfigMapper(flowCollector, 6), continuation);
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (collect3 == coroutineSingletons3) {
                    return collect3;
                }
                return Unit.INSTANCE;
            case 3:
                Object collect4 = this.upstream.collect(new PreferenceConfigMapper(flowCollector, 7), continuation);
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (collect4 == coroutineSingletons4) {
                    return collect4;
                }
                return Unit.INSTANCE;
            case 4:
                Object collect5 = this.upstream.collect(new PreferenceConfigMapper(flowCollector, 8), continuation);
                CoroutineSingletons coroutineSingletons5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (collect5 == coroutineSingletons5) {
                    return collect5;
                }
                return Unit.INSTANCE;
            case 5:
                Object collect6 = this.upstream.collect(new PreferenceConfigMapper(flowCollector, 9), continuation);
                CoroutineSingletons coroutineSingletons6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (collect6 == coroutineSingletons6) {
                    return collect6;
                }
                return Unit.INSTANCE;
            // Any variant other than 0 to 5, negative ones included, collects with mode 10.
            default:
                Object collect7 = this.upstream.collect(new PreferenceConfigMapper(flowCollector, 10), continuation);
                CoroutineSingletons coroutineSingletons7 = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (collect7 == coroutineSingletons7) {
                    return collect7;
                }
                return Unit.INSTANCE;
        }
    }
}
