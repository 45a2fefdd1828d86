/*
 * Builds the default ImageLoader: a ClientBuilder for the context with one extra registry entry
 * mapping Defaults.KEY to UnitValue.
 */
package app.core;

import android.content.Context;

import stdlib.UnitValue;

public final class DefaultContextFactory implements ContextFactory {
    @Override // app.core.ContextFactory
    public final ImageLoader create(Context context) {
        ClientBuilder clientBuilder = new ClientBuilder(context);
        MainThreadHolder key = Defaults.KEY;
        UnitValue value = UnitValue.INSTANCE;
        ((OrderedRegistry) clientBuilder.registry).entries.put(key, value);
        return clientBuilder.build();
    }
}
