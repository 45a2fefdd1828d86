/*
 * Continuation object for AdPlacementRepository.saveData. It holds a repository, placement data, a
 * string, three flags, the resume value and its state number between suspensions.
 */
package app.ads;

import com.zq.zqbao.data.remote.model.AdPlacementData;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlacementContinuation extends ContinuationImpl {
    public AdPlacementRepository L$0;
    public AdPlacementData L$1;
    public String L$2;
    public boolean Z$0;
    public boolean Z$1;
    public boolean Z$2;
    public Object result;
    public int state;
    public final AdPlacementRepository this$0;

    public PlacementContinuation(AdPlacementRepository adPlacementRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = adPlacementRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The state number lives in state rather than label; OR-ing Integer.MIN_VALUE sets only
        // its top bit before saveData is re-entered with null and false arguments.
        this.state |= Integer.MIN_VALUE;
        return this.this$0.saveData(null, false, false, false, this);
    }
}
