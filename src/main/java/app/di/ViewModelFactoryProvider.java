/*
 * Lazy supplier that returns the main activity's default view-model factory on each call, reading
 * it at call time rather than at construction.
 */
package app.di;

import com.fendano.ysmfxs.MainActivity;

import kotlin.jvm.functions.Function0;

public final class ViewModelFactoryProvider implements Function0 {
    public final MainActivity activity;

    public ViewModelFactoryProvider(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
