/*
 * Lazy supplier for the main activity's view-model plumbing, read on each call. Kinds 0 and 2
 * return the view-model store, while kind 1 and every other kind return the default creation
 * extras, so paired instances can back a view-model lookup.
 */
package app.di;

import com.fendano.ysmfxs.MainActivity;

import kotlin.jvm.functions.Function0;

public final class ViewModelStoreProvider implements Function0 {
    public final int kind;
    public final MainActivity activity;

    public ViewModelStoreProvider(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.activity.getViewModelStore();
            case 1:
                return this.activity.getDefaultViewModelCreationExtras();
            case 2:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
