package app.di;

import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;

import app.collect.EntryChecks;
import app.collect.FixedMap;
import app.collect.FixedSet;
import app.collect.SetSupport;
import app.core.ImageLoader;
import app.hilt.SwitchingComponentBuilder;
import app.inject.DelegateProvider;
import app.inject.Provider2;
import app.inject.SingleProviders;
import app.push.PushConfigRepository;
import app.settings.AppPreferences;
import app.support.ScopedProviders;
import app.wechat.WechatManager;

import com.fendano.ysmfxs.TikuApplication;
import com.zq.zqbao.data.remote.websocket.SocketHelper;
import com.zq.zqbao.push.token.PushTokenReporter;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import java.util.Set;

/**
 * Application-wide singleton component. Each field holds one provider, built from this component
 * plus an integer id. The ids do not follow field order (userDatabase 31, userDao 30, preferences
 * 29), so each field keeps its own number wherever its line sits.
 */
public final class AppComponent extends AppSingletonComponentHolder {
    public final AppComponent self = this;
    public final ApplicationContextModule applicationContextModule;
    public final Provider2 appRepository;
    public final DelegateProvider okHttpClientProvider;
    public final Provider2 appManager;
    public final Provider2 apiService;
    public final Provider2 socketHelper;
    public final Provider2 eventReporter;
    public final Provider2 vipRepository;
    public final Provider2 appPreferencesStore;
    public final Provider2 wechatSessionManager;
    public final Provider2 socketConnection;
    public final Provider2 vitalityRepository;
    public final Provider2 novelRepository;
    public final Provider2 imageLoader;
    public final Provider2 sessionManager;
    public final Provider2 fuliConfig;
    public final Provider2 desktopWidgetRefreshWorkerProvider;
    public final Provider2 desktopWidgetRewardWorkerProvider;
    public final Provider2 webSocketKeepAliveWorkerProvider;
    public final Provider2 pushTokenReporter;
    public final Provider2 pushConfigRepository;
    public final Provider2 logger;
    public final Provider2 syncManager;
    public final Provider2 appUserCache;
    public final Provider2 settingsStore;
    public final Provider2 cacheStore;
    public final Provider2 fuliRepository;
    public final Provider2 announcementRepository;
    public final Provider2 agentRepository;
    public final Provider2 ioDispatcher;
    public final Provider2 userDatabase;
    public final Provider2 userDao;
    public final Provider2 preferences;
    public final Provider2 caipuDataSource;
    public final Provider2 eatRepository;
    public final Provider2 eventBus;
    public final Provider2 feedbackRepository;
    public final Provider2 foodRepository;
    public final Provider2 questionRepository;
    public final Provider2 analyticsTracker;
    public final Provider2 mainRepository;
    public final Provider2 mainConfig;
    public final Provider2 sleepRepository;
    public final Provider2 splashConfig;
    public final Provider2 walkerRepository;
    public final Provider2 stepCounterRepository;
    public final Provider2 sportVerification;
    public final Provider2 deviceInfo;
    public final Provider2 stepSensor;
    public final Provider2 stepHistoryStore;
    public final Provider2 walkerConfig;
    public final Provider2 wechatGroupRepository;

    public AppComponent(ApplicationContextModule applicationContextModuleParam) {
        applicationContextModule = applicationContextModuleParam;
        appRepository = ScopedProviders.scoped(this, 4);
        // This starts with no delegate, so providers created before the real client provider can
        // already hold a reference to it.
        okHttpClientProvider = new DelegateProvider();
        appManager = ScopedProviders.scoped(this, 7);
        apiService = ScopedProviders.scoped(this, 6);
        socketHelper = ScopedProviders.scoped(this, 5);
        eventReporter = ScopedProviders.scoped(this, 3);
        vipRepository = ScopedProviders.scoped(this, 2);
        appPreferencesStore = ScopedProviders.scoped(this, 8);
        wechatSessionManager = ScopedProviders.scoped(this, 9);
        socketConnection = ScopedProviders.scoped(this, 10);
        vitalityRepository = ScopedProviders.scoped(this, 11);
        novelRepository = ScopedProviders.scoped(this, 12);
        // The client provider is bound late because the providers above depend on it.
        DelegateProvider okHttpDelegate = okHttpClientProvider;
        Provider2 okHttpClient = ScopedProviders.scoped(this, 1);
        // The delegate may be bound only once. A second binding throws IllegalStateException.
        if (okHttpDelegate.delegate != null) {
            throw new IllegalStateException();
        }
        okHttpDelegate.delegate = okHttpClient;
        // imageLoader and everything after it are created only once the client delegate is bound.
        imageLoader = ScopedProviders.scoped(this, 0);
        sessionManager = ScopedProviders.scoped(this, 13);
        fuliConfig = ScopedProviders.scoped(this, 15);
        // These three worker providers use SingleProviders.of with SingletonSwitchingProvider
        // instead of ScopedProviders.scoped. They feed the worker-factory map built in
        // injectTikuApplication.
        desktopWidgetRefreshWorkerProvider = SingleProviders.of(new SingletonSwitchingProvider(this, 14));
        desktopWidgetRewardWorkerProvider = SingleProviders.of(new SingletonSwitchingProvider(this, 16));
        webSocketKeepAliveWorkerProvider = SingleProviders.of(new SingletonSwitchingProvider(this, 17));
        pushTokenReporter = ScopedProviders.scoped(this, 18);
        pushConfigRepository = ScopedProviders.scoped(this, 19);
        logger = ScopedProviders.scoped(this, 20);
        syncManager = ScopedProviders.scoped(this, 21);
        appUserCache = ScopedProviders.scoped(this, 23);
        settingsStore = ScopedProviders.scoped(this, 22);
        cacheStore = ScopedProviders.scoped(this, 24);
        fuliRepository = ScopedProviders.scoped(this, 25);
        announcementRepository = ScopedProviders.scoped(this, 26);
        agentRepository = ScopedProviders.scoped(this, 27);
        ioDispatcher = ScopedProviders.scoped(this, 28);
        userDatabase = ScopedProviders.scoped(this, 31);
        userDao = ScopedProviders.scoped(this, 30);
        preferences = ScopedProviders.scoped(this, 29);
        caipuDataSource = ScopedProviders.scoped(this, 32);
        eatRepository = ScopedProviders.scoped(this, 33);
        eventBus = ScopedProviders.scoped(this, 34);
        feedbackRepository = ScopedProviders.scoped(this, 35);
        foodRepository = ScopedProviders.scoped(this, 36);
        questionRepository = ScopedProviders.scoped(this, 37);
        analyticsTracker = ScopedProviders.scoped(this, 38);
        mainRepository = ScopedProviders.scoped(this, 39);
        mainConfig = ScopedProviders.scoped(this, 40);
        sleepRepository = ScopedProviders.scoped(this, 41);
        splashConfig = ScopedProviders.scoped(this, 42);
        walkerRepository = ScopedProviders.scoped(this, 43);
        stepCounterRepository = ScopedProviders.scoped(this, 45);
        sportVerification = ScopedProviders.scoped(this, 46);
        deviceInfo = ScopedProviders.scoped(this, 47);
        stepSensor = ScopedProviders.scoped(this, 48);
        stepHistoryStore = ScopedProviders.scoped(this, 49);
        walkerConfig = ScopedProviders.scoped(this, 44);
        wechatGroupRepository = ScopedProviders.scoped(this, 50);
    }

    @Override
    public final Set getDisableFragmentGetContextFix() {
        int flags = SetSupport.flags;
        // This is always the empty set, so no fragment is listed here.
        return FixedSet.EMPTY;
    }

    @Override
    public final void injectTikuApplication(TikuApplication application) {
        // Field injection for the application. wechatManager is filled from the sessionManager
        // provider.
        application.imageLoader = (ImageLoader) imageLoader.get();
        application.wechatManager = (WechatManager) sessionManager.get();
        // Worker factories keyed by worker class name.
        Object[] os = new Object[6];
        os[0] = "com.zq.zqbao.feature.fuli.DesktopWidgetRefreshWorker";
        Provider2 refreshProvider = (Provider2) (os[1] = desktopWidgetRefreshWorkerProvider);
        os[2] = "com.zq.zqbao.feature.fuli.DesktopWidgetRewardWorker";
        Provider2 rewardProvider = (Provider2) (os[3] = desktopWidgetRewardWorkerProvider);
        os[4] = "com.zq.zqbao.service.WebSocketKeepAliveWorker";
        Provider2 keepAliveProvider = (Provider2) (os[5] = webSocketKeepAliveWorkerProvider);
        // Every key/provider pair is checked before the map is built, so a null entry is caught
        // here and not inside the factory.
        EntryChecks.checkEntryNotNull("com.zq.zqbao.feature.fuli.DesktopWidgetRefreshWorker", refreshProvider);
        EntryChecks.checkEntryNotNull("com.zq.zqbao.feature.fuli.DesktopWidgetRewardWorker", rewardProvider);
        EntryChecks.checkEntryNotNull("com.zq.zqbao.service.WebSocketKeepAliveWorker", keepAliveProvider);
        // The entry count 3 must equal os.length / 2 (6 / 2 = 3). Adding a worker means growing
        // the array by two and raising this count by one.
        application.workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(FixedMap.create(3, os, null));
        application.pushTokenReporter = (PushTokenReporter) pushTokenReporter.get();
        // appPreferences comes from the appRepository provider, the same one SwitchingProvider
        // casts to AppPreferences.
        application.appPreferences = (AppPreferences) appRepository.get();
        application.pushConfigRepository = (PushConfigRepository) pushConfigRepository.get();
        application.socketHelper = (SocketHelper) socketHelper.get();
    }

    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // The ids passed to SwitchingComponentBuilder (21, 22) overlap scoped-provider ids, but
        // they are handed to a different class.
        return new SwitchingComponentBuilder(self, 21);
    }

    @Override
    public final ServiceComponentBuilder serviceComponentBuilder() {
        return new SwitchingComponentBuilder(self, 22);
    }
}
