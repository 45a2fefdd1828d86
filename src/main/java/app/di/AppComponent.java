/*
 * Builds and holds the app-wide object graph: the constructor creates one lazily evaluated, cached
 * provider per shared service, and callers reach those providers through the public fields or the
 * overriding methods. Each provider is a ProviderFactory given this component and an id. Most are
 * wrapped in DoubleCheck and the three worker entries in SingleCheck, so the wrapped factory runs
 * on the first get() and later gets return that same object. The OkHttpClient provider is an empty
 * DelegateFactory that is bound partway through the constructor, so the order of steps there
 * matters. injectTikuApplication copies several singletons into the application, and the two
 * builder methods hand out child-component builders tagged with fixed ids.
 */
package app.di;

import com.zq.zqbao.data.local.db.AppDatabase;
import com.zq.zqbao.data.remote.api.ApiService;
import com.zq.zqbao.data.remote.websocket.SocketHelper;
import com.zq.zqbao.feature.agent.AgentWalletRepository;
import com.zq.zqbao.feature.caipu.CaipuRemoteDataSource;
import com.zq.zqbao.feature.eat.EatRepository;
import com.zq.zqbao.feature.feedback.FeedbackRepository;
import com.zq.zqbao.feature.food.FoodRepository;
import com.zq.zqbao.feature.fuli.FuliRepository;
import com.zq.zqbao.feature.fuli.DesktopWidgetService;
import com.zq.zqbao.feature.question.QuestionRepository;
import com.zq.zqbao.feature.sleep.SleepRepository;
import com.zq.zqbao.feature.walker.GoogleFitStepsReader;
import com.zq.zqbao.feature.walker.HealthConnectPermissions;
import com.zq.zqbao.feature.walker.StepSensorReader;
import com.zq.zqbao.feature.walker.StepSourceReader;
import com.zq.zqbao.feature.walker.TodayStepCounter;
import com.zq.zqbao.feature.walker.WalkerRepository;
import com.zq.zqbao.feature.walker.WalkerStepSensor;
import com.zq.zqbao.feature.wechatgroup.WechatGroupRepository;
import app.device.DeviceActivationRepository;
import app.account.UserRepository;
import app.ads.AdFlowController;
import app.ads.GroMoreAdManager;
import app.ads.AdPlacementRepository;
import app.ads.FlowContextCache;
import app.ads.RewardedAdPromptManager;
import app.device2.DeviceInfoCollector;
import app.http.BusinessResponseInterceptor;
import app.http.HeaderInterceptor;
import app.http.NetworkRetryInterceptor;
import app.http.SignatureInterceptor;
import app.http.SignedTokenAuthenticator;
import app.http.ApiResponseInterceptor;
import app.logging.LoggingInterceptor;
import app.push.PushConfigRepository;
import app.compose.dispatch.EventReporter;
import app.settings.AppPreferences;
import music.BgMusicManager;
import audio.SoundEffectManager;
import app.theme.ThemePreferences;
import app.update.VersionChecker;
import app.wechat.WechatManager;
import okhttp3.OkHttpClient;
import coil3.ImageLoader;
import retrofit2.Retrofit;
import com.zq.zqbao.data.local.db.dao.UserDao;

import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;

import app.hilt.SwitchingComponentBuilder;


import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import com.fendano.ysmfxs.TikuApplication;
import com.zq.zqbao.push.token.PushTokenReporter;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Set;

/**
 * Application-wide singleton component. Each field holds one provider, built from this component
 * plus an integer id. The ids do not follow field order (appDatabaseProvider 31, userDaoProvider 30, userRepositoryProvider
 * 29), so each field keeps its own number wherever its line sits.
 */
public final class AppComponent extends AppSingletonComponentHolder {
    /**
     * Alias of this, handed to the child-component builders. It always refers to the same object
     * as this.
     */
    public final AppComponent self = this;
    /**
     * Assigned first in the constructor. SwitchingProvider reads it to obtain the application
     * Context, or the Application itself, each time it creates a view model.
     */
    public final ApplicationContextModule applicationContextModule;
    public final Provider<AppPreferences> appPreferencesProvider;
    /**
     * Declared as DelegateFactory rather than Provider so the field can exist before its real
     * provider is bound later in the constructor. Calling get() on it before that binding throws
     * IllegalStateException.
     */
    public final DelegateFactory<OkHttpClient> okHttpClientProvider;
    public final Provider<Retrofit> retrofitProvider;
    public final Provider<ApiService> apiServiceProvider;
    public final Provider<SocketHelper> socketHelperProvider;
    public final Provider<SignedTokenAuthenticator> tokenAuthenticatorProvider;
    public final Provider<BusinessResponseInterceptor> apiErrorToastInterceptorProvider;
    public final Provider<HeaderInterceptor> authInterceptorProvider;
    public final Provider<SignatureInterceptor> signInterceptorProvider;
    public final Provider<NetworkRetryInterceptor> retryInterceptorProvider;
    public final Provider<ApiResponseInterceptor> userStatusInterceptorProvider;
    public final Provider<LoggingInterceptor> loggingInterceptorProvider;
    public final Provider<ImageLoader> imageLoaderProvider;
    public final Provider<WechatManager> wechatManagerProvider;
    public final Provider<DesktopWidgetService> desktopWidgetServiceProvider;
    /**
     * The three worker providers are raw Provider types. They are never unwrapped in this
     * component, only placed as values in the worker-factory map, so nothing here needs a cast.
     */
    public final Provider desktopWidgetRefreshWorkerProvider;
    public final Provider desktopWidgetRewardWorkerProvider;
    public final Provider webSocketKeepAliveWorkerProvider;
    public final Provider<PushTokenReporter> pushTokenReporterProvider;
    public final Provider<PushConfigRepository> pushConfigRepositoryProvider;
    public final Provider<BgMusicManager> bgMusicManagerProvider;
    public final Provider<RewardedAdPromptManager> rewardedAdPromptManagerProvider;
    public final Provider<FlowContextCache> flowContextCacheProvider;
    public final Provider<AdPlacementRepository> adPlacementRepositoryProvider;
    public final Provider<GroMoreAdManager> adManagerProvider;
    public final Provider<FuliRepository> fuliRepositoryProvider;
    public final Provider<ThemePreferences> themePreferencesProvider;
    public final Provider<AgentWalletRepository> agentWalletRepositoryProvider;
    public final Provider<EventReporter> eventReporterProvider;
    public final Provider<AppDatabase> appDatabaseProvider;
    public final Provider<UserDao> userDaoProvider;
    public final Provider<UserRepository> userRepositoryProvider;
    public final Provider<CaipuRemoteDataSource> caipuRemoteDataSourceProvider;
    public final Provider<EatRepository> eatRepositoryProvider;
    public final Provider<AdFlowController> adFlowControllerProvider;
    public final Provider<FeedbackRepository> feedbackRepositoryProvider;
    public final Provider<FoodRepository> foodRepositoryProvider;
    public final Provider<QuestionRepository> questionRepositoryProvider;
    public final Provider<SoundEffectManager> soundEffectManagerProvider;
    public final Provider<VersionChecker> versionCheckerProvider;
    public final Provider<DeviceActivationRepository> deviceActivationRepositoryProvider;
    public final Provider<SleepRepository> sleepRepositoryProvider;
    public final Provider<DeviceInfoCollector> deviceInfoCollectorProvider;
    public final Provider<WalkerRepository> walkerRepositoryProvider;
    public final Provider<WalkerStepSensor> walkerStepSensorProvider;
    public final Provider<StepSensorReader> stepSensorReaderProvider;
    public final Provider<GoogleFitStepsReader> googleFitStepsReaderProvider;
    public final Provider<HealthConnectPermissions> healthConnectPermissionsProvider;
    public final Provider<TodayStepCounter> todayStepCounterProvider;
    public final Provider<StepSourceReader> stepSourceReaderProvider;
    public final Provider<WechatGroupRepository> wechatGroupRepositoryProvider;

    /**
     * Creates every provider but calls get() on none of them, so no service is built here. Each
     * ProviderFactory is handed this while the constructor is still running, and because no get()
     * runs until construction returns, every field is assigned before any provider can read one
     * through the component.
     */
    public AppComponent(ApplicationContextModule applicationContextModuleParam) {
        applicationContextModule = applicationContextModuleParam;
        // DoubleCheck calls the wrapped factory on the first get() and returns that cached
        // instance on every later get(). It locks around the first call, so two threads asking at
        // once still get one object.
        appPreferencesProvider = DoubleCheck.provider(new ProviderFactory(this, 4));
        // Created empty so the field is non-null for the providers built next. It forwards nothing
        // until setDelegate binds it below.
        okHttpClientProvider = new DelegateFactory();
        // Retrofit (7) is assigned before ApiService (6) and SocketHelper (5). Since every
        // provider is lazy, this assignment order does not fix creation order, which follows
        // whichever get() runs first.
        retrofitProvider = DoubleCheck.provider(new ProviderFactory(this, 7));
        apiServiceProvider = DoubleCheck.provider(new ProviderFactory(this, 6));
        socketHelperProvider = DoubleCheck.provider(new ProviderFactory(this, 5));
        tokenAuthenticatorProvider = DoubleCheck.provider(new ProviderFactory(this, 3));
        apiErrorToastInterceptorProvider = DoubleCheck.provider(new ProviderFactory(this, 2));
        authInterceptorProvider = DoubleCheck.provider(new ProviderFactory(this, 8));
        signInterceptorProvider = DoubleCheck.provider(new ProviderFactory(this, 9));
        retryInterceptorProvider = DoubleCheck.provider(new ProviderFactory(this, 10));
        userStatusInterceptorProvider = DoubleCheck.provider(new ProviderFactory(this, 11));
        loggingInterceptorProvider = DoubleCheck.provider(new ProviderFactory(this, 12));
        // The client provider is bound late because the providers above depend on it.
        // The delegate may be bound only once. A second binding throws IllegalStateException.
        DelegateFactory.setDelegate(okHttpClientProvider, DoubleCheck.provider(new ProviderFactory(this, 1)));
        // imageLoaderProvider and everything after it are created only once the client delegate is bound.
        imageLoaderProvider = DoubleCheck.provider(new ProviderFactory(this, 0));
        // From here on every provider is created after the client delegate has been bound.
        wechatManagerProvider = DoubleCheck.provider(new ProviderFactory(this, 13));
        desktopWidgetServiceProvider = DoubleCheck.provider(new ProviderFactory(this, 15));
        // These three worker providers use SingleCheck instead of DoubleCheck. They feed the worker-factory map built in
        // injectTikuApplication.
        desktopWidgetRefreshWorkerProvider = SingleCheck.provider(new ProviderFactory(this, 14));
        desktopWidgetRewardWorkerProvider = SingleCheck.provider(new ProviderFactory(this, 16));
        webSocketKeepAliveWorkerProvider = SingleCheck.provider(new ProviderFactory(this, 17));
        // Back to DoubleCheck for the remaining providers, so each of them yields one shared
        // instance for the life of this component.
        pushTokenReporterProvider = DoubleCheck.provider(new ProviderFactory(this, 18));
        pushConfigRepositoryProvider = DoubleCheck.provider(new ProviderFactory(this, 19));
        bgMusicManagerProvider = DoubleCheck.provider(new ProviderFactory(this, 20));
        rewardedAdPromptManagerProvider = DoubleCheck.provider(new ProviderFactory(this, 21));
        flowContextCacheProvider = DoubleCheck.provider(new ProviderFactory(this, 23));
        adPlacementRepositoryProvider = DoubleCheck.provider(new ProviderFactory(this, 22));
        adManagerProvider = DoubleCheck.provider(new ProviderFactory(this, 24));
        fuliRepositoryProvider = DoubleCheck.provider(new ProviderFactory(this, 25));
        themePreferencesProvider = DoubleCheck.provider(new ProviderFactory(this, 26));
        agentWalletRepositoryProvider = DoubleCheck.provider(new ProviderFactory(this, 27));
        eventReporterProvider = DoubleCheck.provider(new ProviderFactory(this, 28));
        appDatabaseProvider = DoubleCheck.provider(new ProviderFactory(this, 31));
        userDaoProvider = DoubleCheck.provider(new ProviderFactory(this, 30));
        userRepositoryProvider = DoubleCheck.provider(new ProviderFactory(this, 29));
        caipuRemoteDataSourceProvider = DoubleCheck.provider(new ProviderFactory(this, 32));
        eatRepositoryProvider = DoubleCheck.provider(new ProviderFactory(this, 33));
        adFlowControllerProvider = DoubleCheck.provider(new ProviderFactory(this, 34));
        feedbackRepositoryProvider = DoubleCheck.provider(new ProviderFactory(this, 35));
        foodRepositoryProvider = DoubleCheck.provider(new ProviderFactory(this, 36));
        questionRepositoryProvider = DoubleCheck.provider(new ProviderFactory(this, 37));
        soundEffectManagerProvider = DoubleCheck.provider(new ProviderFactory(this, 38));
        versionCheckerProvider = DoubleCheck.provider(new ProviderFactory(this, 39));
        deviceActivationRepositoryProvider = DoubleCheck.provider(new ProviderFactory(this, 40));
        sleepRepositoryProvider = DoubleCheck.provider(new ProviderFactory(this, 41));
        deviceInfoCollectorProvider = DoubleCheck.provider(new ProviderFactory(this, 42));
        walkerRepositoryProvider = DoubleCheck.provider(new ProviderFactory(this, 43));
        walkerStepSensorProvider = DoubleCheck.provider(new ProviderFactory(this, 45));
        stepSensorReaderProvider = DoubleCheck.provider(new ProviderFactory(this, 46));
        googleFitStepsReaderProvider = DoubleCheck.provider(new ProviderFactory(this, 47));
        healthConnectPermissionsProvider = DoubleCheck.provider(new ProviderFactory(this, 48));
        todayStepCounterProvider = DoubleCheck.provider(new ProviderFactory(this, 49));
        // stepSourceReaderProvider (44) is assigned after the readers 45 to 49. As with the other
        // fields, this placement does not decide when its object is built.
        stepSourceReaderProvider = DoubleCheck.provider(new ProviderFactory(this, 44));
        wechatGroupRepositoryProvider = DoubleCheck.provider(new ProviderFactory(this, 50));
    }

    /**
     * Returns the DoubleCheck singleton, so this is the same instance that injectTikuApplication
     * stores on the application and that SwitchingProvider passes to view models.
     */
    @Override
    public final WechatManager wechatManager() {
        return wechatManagerProvider.get();
    }

    @Override
    public final Set getDisableFragmentGetContextFix() {
        return ImmutableSet.of();
    }

    /**
     * Assigns fields of the application in place. Each get() either builds the singleton or
     * returns the one already cached, so a second call stores the same objects again. It reads the
     * component's fields, so it can only run once the constructor has returned.
     */
    @Override
    public final void injectTikuApplication(TikuApplication application) {
        // Field injection for the application.
        application.imageLoader = (ImageLoader) imageLoaderProvider.get();
        // If these singletons were not built earlier, the order of these get() calls is the order
        // they are created in: the image loader (id 0) comes before the wechatManager field's
        // object (id 13).
        application.wechatManager = (WechatManager) wechatManagerProvider.get();
        // Worker factories keyed by worker class name.
        // ImmutableMap.of rejects a null key or provider, so a null entry is caught here and not
        // inside the factory.
        application.workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(ImmutableMap.of(
                "com.zq.zqbao.feature.fuli.DesktopWidgetRefreshWorker", desktopWidgetRefreshWorkerProvider,
                "com.zq.zqbao.feature.fuli.DesktopWidgetRewardWorker", desktopWidgetRewardWorkerProvider,
                "com.zq.zqbao.service.WebSocketKeepAliveWorker", webSocketKeepAliveWorkerProvider));
        // Unlike the worker entries above, this and the following fields receive resolved
        // instances, so their singletons exist by the time this method returns.
        application.pushTokenReporter = (PushTokenReporter) pushTokenReporterProvider.get();
        // appPreferences comes from the appPreferencesProvider provider, the same one SwitchingProvider
        // casts to AppPreferences.
        application.appPreferences = (AppPreferences) appPreferencesProvider.get();
        // Resolving these providers may build their singletons now, as part of application
        // injection, if nothing requested them earlier.
        application.pushConfigRepository = (PushConfigRepository) pushConfigRepositoryProvider.get();
        // By this point the client delegate was bound during construction, so any provider that
        // reaches the client through the component can resolve it.
        application.socketHelper = (SocketHelper) socketHelperProvider.get();
    }

    /**
     * Each call returns a new builder object. The id 21 is what distinguishes it from the service
     * builder, which is created with 22.
     */
    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new SwitchingComponentBuilder(self, 21);
    }

    /**
     * Uses the same builder class as retainedComponentBuilder with id 22, then returns whatever
     * forService() gives back rather than the builder itself.
     */
    @Override
    public final ServiceComponentBuilder serviceComponentBuilder() {
        return new SwitchingComponentBuilder(self, 22).forService();
    }
}
