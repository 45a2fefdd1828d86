/*
 * Holds the paused state of AppPreferences.updateFkCache. On resumption, invokeSuspend saves the
 * incoming result and calls updateFkCache again with 0, null, null and this object.
 */
package app.settings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveContinuation extends ContinuationImpl {
    public Object owner;
    public Object result;
    public Integer pageIndex;
    public int label;
    public long timestamp;
    public Object result2;
    public int label2;
    public final AppPreferences watchDataStore;

    public SaveContinuation(AppPreferences preferences, ContinuationImpl completion) {
        super(completion);
        this.watchDataStore = preferences;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Only result2 and label2 are written here. The fields owner, result, pageIndex, label and
        // timestamp are not touched by this method.
        this.result2 = result;
        // sign bit marks a resumed call so updateFkCache continues from its saved state
        this.label2 |= Integer.MIN_VALUE;
        return this.watchDataStore.updateFkCache(0, null, null, this);
    }
}
