/*
 * Holds the suspended state of FuliReserveViewModel.fetchPlacementId. On resume it saves the value
 * in result and sets the sign bit of labelBits. It then calls fetchPlacementId again with itself,
 * so that call receives this object back along with the new value.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallContinuation extends ContinuationImpl {
    public final FuliReserveViewModel coordinator;
    public int labelBits;
    public Object result;

    public SuspendCallContinuation(FuliReserveViewModel fuliReserveCoordinator, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.coordinator = fuliReserveCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return this.coordinator.fetchPlacementId(this);
    }
}
