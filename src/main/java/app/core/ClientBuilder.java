/*
 * Collects settings for an image loader and assembles it in build(). The Context constructor
 * stores the application context, the default config and an empty OrderedRegistry, and leaves the
 * loader, factory and list slots null. build() then fills every null slot with a default. Callers
 * such as DefaultContextFactory add registry entries before build(), because build() copies the
 * registry into an immutable component set.
 */
package app.core;

import android.content.Context;

import com.bumptech.glide.MapCopies;

import java.io.Serializable;
import java.util.HashMap;

import collect.EmptyLists;
import lazyinit.ActionButtonKt;
import okio.FileSystem;
import stdlib.LazyValue;

public final class ClientBuilder {
    /**
     * Null means build() creates a lazy RequestBuilder(0).
     */
    public Serializable factorySlot;
    /**
     * Null means build() uses a ListBundle of five empty lists.
     */
    public Object fallbackLists;
    /**
     * Null means build() creates a lazy ImageRequestFactory bound to this builder.
     */
    public Serializable loaderSlot;
    public final Object config;
    public final Object registry;
    public final Object endpoint;

    public ClientBuilder() {
        this.config = new HashMap();
        this.loaderSlot = new HashMap();
        this.factorySlot = new HashMap();
        this.fallbackLists = new HashMap();
        this.registry = new HashMap();
        this.endpoint = "https://api-push.meizu.com/garcia/api/client/log/upload";
    }

    public ClientBuilder(String deviceInfo, String urlSet, String uploadUrl) {
        this.config = new HashMap();
        this.loaderSlot = new HashMap();
        this.factorySlot = new HashMap();
        this.endpoint = deviceInfo;
        this.fallbackLists = urlSet;
        this.registry = uploadUrl;
    }

    public ClientBuilder(Context appContext) {
        // The application context is stored, not the given one, so the loader does not hold on to
        // a short-lived context.
        this.endpoint = appContext.getApplicationContext();
        this.config = prefetchJob.Config.DEFAULT;
        this.loaderSlot = null;
        this.factorySlot = null;
        this.fallbackLists = null;
        this.registry = new OrderedRegistry();
    }

    /**
     * build expects registry to hold an OrderedRegistry, config a prefetchJob.Config and endpoint
     * a Context, as the Context constructor sets them.
     */
    public AgentInvitationViewModel build() {
        OrderedRegistry orderedRegistry = (OrderedRegistry) this.registry;
        orderedRegistry.getClass();
        // The immutable copy means entries added to the registry after build do not reach this
        // loader.
        TeenModeState2 components = new TeenModeState2(MapCopies.immutableCopy(orderedRegistry.entries));
        prefetchJob.Config config = (prefetchJob.Config) this.config;
        FileSystem fileSystem = config.fileSystem;
        // The config is re-created with every field copied from the current one and only the last
        // argument replaced by the new component set.
        prefetchJob.Config config2 = new prefetchJob.Config(fileSystem, config.primarySetting, config.extraSnapshot, config.precision, config.bitmapConfig, config.primaryFlag, config.secondaryFlag, config.secondarySetting, config.failedResult, config.transformation, config.cache, config.optionsProcessor, config.decoderFactories, components);
        LazyValue loaderLazy = (LazyValue) this.loaderSlot;
        if (loaderLazy == null) {
            // Defaults are wrapped in lazy values, so their factories run only on first use.
            loaderLazy = ActionButtonKt.lazy(new ImageRequestFactory(this, 1));
        }
        LazyValue factoryLazy = (LazyValue) this.factorySlot;
        if (factoryLazy == null) {
            factoryLazy = ActionButtonKt.lazy(new RequestBuilder(0));
        }
        ListBundle listBundle = (ListBundle) this.fallbackLists;
        if (listBundle == null) {
            EmptyLists emptyLists = EmptyLists.EMPTY;
            listBundle = new ListBundle(emptyLists, emptyLists, emptyLists, emptyLists, emptyLists);
        }
        Context context = (Context) this.endpoint;
        ImageLoaderCore loaderCore = new ImageLoaderCore(context, config2, loaderLazy, factoryLazy, listBundle);
        return new AgentInvitationViewModel(loaderCore);
    }
}
