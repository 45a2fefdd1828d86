/*
 * Suspension state for MainActivity.waitForCodeId: L$0 and J$0 keep its locals across suspension,
 * and label keeps its resume point.
 */
package app.di;

import com.fendano.ysmfxs.MainActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MainActivityContinuation extends ContinuationImpl {
    public MainActivity L$0;
    public long J$0;
    public Object result;
    public int label;
    public final MainActivity activity;

    public MainActivityContinuation(MainActivity mainActivity, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.activity = mainActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resume, so waitForCodeId continues from label with this
        // object instead of wrapping a new one.
        this.label |= Integer.MIN_VALUE;
        return this.activity.waitForCodeId(this);
    }
}
