/*
 * Builds app-wide dependencies on demand for a dependency-injection component, picking what to
 * build by a fixed integer id. Each branch takes its dependencies from the component's provider
 * fields, so one binding pulls in others. The HTTP client gathers interceptors and an
 * authenticator, Retrofit wraps that client, the API service comes from Retrofit, and many
 * repositories then take the API service, preferences and the application context. `SocketHelper`
 * receives the API service provider unresolved, which breaks a construction cycle through the
 * authenticator. The image loader, Room database and step-counting readers are assembled the same
 * way.
 */
package app.di

import android.content.Context
import androidx.room.Room
import coil3.ImageLoader
import coil3.disk.DiskCache
import coil3.disk.directory
import coil3.memory.MemoryCache
import coil3.network.okhttp.OkHttpNetworkFetcherFactory
import com.google.gson.Gson
import com.zq.zqbao.data.local.db.AppDatabase
import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.remote.websocket.SocketHelper
import com.zq.zqbao.feature.agent.AgentWalletRepository
import com.zq.zqbao.feature.caipu.CaipuRemoteDataSource
import com.zq.zqbao.feature.eat.EatRepository
import com.zq.zqbao.feature.feedback.FeedbackRepository
import com.zq.zqbao.feature.food.FoodRepository
import com.zq.zqbao.feature.fuli.FuliRepository
import com.zq.zqbao.feature.fuli.DesktopWidgetService
import com.zq.zqbao.feature.question.QuestionRepository
import com.zq.zqbao.feature.sleep.SleepRepository
import com.zq.zqbao.feature.walker.GoogleFitStepsReader
import com.zq.zqbao.feature.walker.HealthConnectPermissions
import com.zq.zqbao.feature.walker.StepSensorReader
import com.zq.zqbao.feature.walker.StepSourceReader
import com.zq.zqbao.feature.walker.TodayStepCounter
import com.zq.zqbao.feature.walker.WalkerRepository
import com.zq.zqbao.feature.walker.WalkerStepSensor
import com.zq.zqbao.feature.wechatgroup.WechatGroupRepository
import com.zq.zqbao.push.di.PushModule_ProvidePushTokenReporterFactory
import app.device.DeviceActivationRepository
import app.account.UserRepository
import app.ads.AdFlowController
import app.ads.GroMoreAdManager
import app.ads.AdPlacementRepository
import app.ads.FlowContextCache
import app.ads.RewardedAdPromptManager
import app.device2.DeviceInfoCollector
import app.http.BusinessResponseInterceptor
import app.http.HeaderInterceptor
import app.http.NetworkRetryInterceptor
import app.http.SignatureInterceptor
import app.http.SignedTokenAuthenticator
import app.http.ApiResponseInterceptor
import app.logging.LoggingInterceptor
import app.push.PushConfigRepository
import app.compose.dispatch.EventReporter
import app.settings.AppPreferences
import music.BgMusicManager
import audio.SoundEffectManager
import app.theme.ThemePreferences
import app.update.VersionChecker
import app.wechat.WechatManager
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.Protocol
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Switching provider: creates the binding selected by [id] from the component's providers.
 */
class ProviderFactory<T>(
    @JvmField val component: AppComponent,
    val id: Int
) : dagger.internal.Provider<T> {

    /**
     * Picks the binding by id, which is fixed for this instance. Valid ids run 0 to 50; any other
     * id throws AssertionError. Nothing is cached here, so every call runs its branch again and
     * builds a new object. Whether dependencies are shared depends on the component's
     * providers.
     */
    override fun get(): T {
        when (id) {
            0 -> {
                // Branches that need the application context read it from the Hilt
                // application-context module on each call; there is no provider field for it.
                val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                // This client is fetched once here and captured by the fetch lambda below. Every
                // image request that the loader makes over the network reuses this one client and
                // its interceptors.
                val rawClient = component.okHttpClientProvider.get()
                val baseCacheDir = context.cacheDir
                // The steps below join the cache directory and this relative name by hand. Because
                // `"image_cache"` is a relative path, the else branch is the one taken.
                val cacheDir = File("image_cache")
                val resolvedCacheDir = if (cacheDir.isRooted) {
                    cacheDir
                } else {
                    val basePath = baseCacheDir.toString()
                    // The separator is added only when it is missing. For example, a base of
                    // `/data/cache` becomes `/data/cache/image_cache`, and `/data/cache/` also
                    // becomes `/data/cache/image_cache`. An empty base leaves just `image_cache`,
                    // relative to the process working directory.
                    if (basePath.isEmpty() || basePath.endsWith(File.separatorChar)) {
                        File("$basePath$cacheDir")
                    } else {
                        File("$basePath${File.separatorChar}$cacheDir")
                    }
                }
                val imageLoader = ImageLoader.Builder(context)
                    .components {
                        // Coil calls this factory for each fetch. Returning the captured client
                        // means no second client is created for images.
                        add(OkHttpNetworkFetcherFactory(callFactory = { rawClient }))
                    }
                    .memoryCache { MemoryCache.Builder().maxSizePercent(context).build() }
                    .diskCache { DiskCache.Builder().directory(resolvedCacheDir).build() }
                    .build()
                // `T` is erased at runtime, so this cast is unchecked. If a caller asked for the
                // wrong type for this id, the `ClassCastException` appears where the result is
                // used, not here.
                return imageLoader as T
            }
            1 -> {
                // All seven dependencies are resolved before the builder starts, in this order.
                // Whether each `get()` makes a new instance or returns a shared one depends on how
                // the component wraps these providers.
                val apiErrorToastInterceptor = component.apiErrorToastInterceptorProvider.get()
                val authInterceptor = component.authInterceptorProvider.get()
                val signInterceptor = component.signInterceptorProvider.get()
                val retryInterceptor = component.retryInterceptorProvider.get()
                val userStatusInterceptor = component.userStatusInterceptorProvider.get()
                val loggingInterceptor = component.loggingInterceptorProvider.get()
                val tokenAuthenticator = component.tokenAuthenticatorProvider.get()
                // Application interceptors run in the order added on the way out and in reverse on
                // the way back. BusinessResponseInterceptor therefore sees the final response after
                // the others. NetworkRetryInterceptor sits outside auth and signing, so each proceed it
                // makes runs them again. Logging is last and sees the request after auth and sign
                // have changed it. The authenticator is asked for a new request on 401 responses.
                // Connect waits up to 20 s, and reads and writes up to 15 s each. Only HTTP/1.1 is
                // offered.
                val builder = OkHttpClient.Builder()
                    .addInterceptor(apiErrorToastInterceptor)
                    .addInterceptor(retryInterceptor)
                    .addInterceptor(authInterceptor)
                    .addInterceptor(signInterceptor)
                    .addInterceptor(userStatusInterceptor)
                    .addInterceptor(loggingInterceptor)
                    .authenticator(tokenAuthenticator)
                    .connectTimeout(20L, TimeUnit.SECONDS)
                    .readTimeout(15L, TimeUnit.SECONDS)
                    .writeTimeout(15L, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .protocols(listOf(Protocol.HTTP_1_1))
                    // Idle connections are not kept for reuse.
                    .connectionPool(ConnectionPool(0, 1L, TimeUnit.NANOSECONDS))
                // Each call to this branch builds a separate client with its own dispatcher and
                // pool. Sharing one client across the app relies on the component caching
                // `okHttpClientProvider`.
                return builder.build() as T
            }
            2 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val tokenAuthenticator = component.tokenAuthenticatorProvider.get()
                // Takes SignedTokenAuthenticator itself rather than going through the client's
                // authenticator.
                return BusinessResponseInterceptor(context, tokenAuthenticator) as T
            }
            3 -> {
                val prefs = component.appPreferencesProvider.get()
                val socketHelper = component.socketHelperProvider.get()
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                // `SocketHelper` (id 5) does not resolve `ApiService` while it is being built.
                // That lets this authenticator be created before the client it will later be
                // attached to in id 1.
                return SignedTokenAuthenticator(prefs, socketHelper, context) as T
            }
            4 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                // This needs only the context. Many branches below ask `appPreferencesProvider`
                // for it, so whether they share one instance is decided by the component.
                return AppPreferences(context) as T
            }
            5 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val prefs = component.appPreferencesProvider.get()
                // Passes apiServiceProvider unresolved. ApiService needs Retrofit, Retrofit needs
                // the OkHttpClient, and the client needs SignedTokenAuthenticator, which needs this
                // SocketHelper. Calling get() here would recurse while building that chain.
                return SocketHelper(context, prefs, component.apiServiceProvider) as T
            }
            6 -> {
                val retrofit = component.retrofitProvider.get()
                // Retrofit returns a generated implementation of the `ApiService` interface backed
                // by the client from id 7. Every repository that takes `apiService` therefore
                // sends its requests through the interceptor chain set up in id 1.
                return retrofit.create(ApiService::class.java) as T
            }
            7 -> {
                val okHttpClient = component.okHttpClientProvider.get()
                ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                // Retrofit rejects a base URL whose path does not end in `/` by throwing when
                // `baseUrl` is called. Responses are decoded with a default `Gson`, with no custom
                // type adapters registered.
                return Retrofit.Builder()
                    .baseUrl(app.net.ServerConfig.API_BASE_URL)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create(Gson()))
                    .build() as T
            }
            8 -> {
                val prefs = component.appPreferencesProvider.get()
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                return HeaderInterceptor(context, prefs) as T
            }
            9 -> {
                // The four interceptors from here to id 12 take no arguments. Each call returns a
                // new instance unless the component caches them.
                return SignatureInterceptor() as T
            }
            10 -> {
                return NetworkRetryInterceptor() as T
            }
            11 -> {
                return ApiResponseInterceptor() as T
            }
            12 -> {
                return LoggingInterceptor() as T
            }
            13 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val prefs = component.appPreferencesProvider.get()
                return WechatManager(context, prefs) as T
            }
            14 -> {
                // Hands this provider and index 0 to `WorkerAssistedFactoryImpl`; ids 16 and 17 do
                // the same with indices 1 and 2. Passing `this` gives that class access to
                // `component` through the `@JvmField`.
                return WorkerAssistedFactoryImpl(this, 0) as T
            }
            15 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val apiService = component.apiServiceProvider.get()
                val socketHelper = component.socketHelperProvider.get()
                val prefs = component.appPreferencesProvider.get()
                val okHttpClient = component.okHttpClientProvider.get()
                // The widget service receives the shared client directly, as well as the API
                // service built on it. Its own requests therefore pass through the same
                // interceptors and authenticator.
                return DesktopWidgetService(context, apiService, socketHelper, prefs, okHttpClient) as T
            }
            16 -> {
                return WorkerAssistedFactoryImpl(this, 1) as T
            }
            17 -> {
                return WorkerAssistedFactoryImpl(this, 2) as T
            }
            18 -> {
                // This binding comes from the push module's static provider method rather than a
                // constructor call, so its exact type is set by that module.
                return PushModule_ProvidePushTokenReporterFactory.providePushTokenReporter(
                    component.apiServiceProvider.get(),
                    component.appPreferencesProvider.get()
                ) as T
            }
            19 -> {
                val apiService = component.apiServiceProvider.get()
                val prefs = component.appPreferencesProvider.get()
                return PushConfigRepository(apiService, prefs) as T
            }
            20 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                return BgMusicManager(context) as T
            }
            21 -> {
                val apiService = component.apiServiceProvider.get()
                val socketHelper = component.socketHelperProvider.get()
                return RewardedAdPromptManager(apiService, socketHelper) as T
            }
            22 -> {
                val apiService = component.apiServiceProvider.get()
                val prefs = component.appPreferencesProvider.get()
                val flowContextCache = component.flowContextCacheProvider.get()
                // `AdPlacementRepository` and `GroMoreAdManager` (id 24) both take
                // `flowContextCacheProvider`. They see the same cache only if the component keeps
                // one instance for it.
                return AdPlacementRepository(apiService, prefs, flowContextCache) as T
            }
            23 -> {
                // The cache has no dependencies. Each time this branch runs it returns an empty
                // new cache.
                return FlowContextCache() as T
            }
            24 -> {
                val apiService = component.apiServiceProvider.get()
                val prefs = component.appPreferencesProvider.get()
                val socketHelper = component.socketHelperProvider.get()
                val flowContextCache = component.flowContextCacheProvider.get()
                // This is the prompt manager that id 21 builds from the API service and socket
                // helper. Building the ad manager therefore also pulls in the socket helper twice:
                // once directly and once through this manager.
                val rewardedAdPromptManager = component.rewardedAdPromptManagerProvider.get()
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                return GroMoreAdManager(apiService, prefs, socketHelper, flowContextCache, rewardedAdPromptManager, context) as T
            }
            25 -> {
                val apiService = component.apiServiceProvider.get()
                val prefs = component.appPreferencesProvider.get()
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                return FuliRepository(context, apiService, prefs) as T
            }
            26 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                return ThemePreferences(context) as T
            }
            27 -> {
                val apiService = component.apiServiceProvider.get()
                return AgentWalletRepository(apiService) as T
            }
            28 -> {
                val apiService = component.apiServiceProvider.get()
                val prefs = component.appPreferencesProvider.get()
                return EventReporter(apiService, prefs) as T
            }
            29 -> {
                val apiService = component.apiServiceProvider.get()
                val prefs = component.appPreferencesProvider.get()
                // The DAO comes through id 30, which opens the database built in id 31. Asking for
                // `UserRepository` can therefore open the Room database.
                val userDao = component.userDaoProvider.get()
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                return UserRepository(apiService, prefs, userDao, context) as T
            }
            30 -> {
                val database = component.appDatabaseProvider.get()
                // The DAO is taken from whichever database instance the provider returns, so every
                // DAO shares that instance's connection handling.
                return database.userDao() as T
            }
            31 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                // The database file is named `tiku.db` in the app's database directory. If the
                // schema version rises without a matching migration, Room drops all tables and
                // recreates them, and stored rows are lost.
                return Room.databaseBuilder(context, AppDatabase::class.java, "tiku.db")
                    .fallbackToDestructiveMigration()
                    .build() as T
            }
            32 -> {
                val apiService = component.apiServiceProvider.get()
                return CaipuRemoteDataSource(apiService) as T
            }
            33 -> {
                val apiService = component.apiServiceProvider.get()
                return EatRepository(apiService) as T
            }
            34 -> {
                val prefs = component.appPreferencesProvider.get()
                val adPlacementRepository = component.adPlacementRepositoryProvider.get()
                val adManager = component.adManagerProvider.get()
                // The controller combines preferences with the placement repository (id 22) and
                // the ad manager (id 24). Resolving it therefore builds or fetches the whole ad
                // chain, including the flow cache and prompt manager.
                return AdFlowController(prefs, adPlacementRepository, adManager) as T
            }
            35 -> {
                val apiService = component.apiServiceProvider.get()
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                return FeedbackRepository(apiService, context) as T
            }
            36 -> {
                val apiService = component.apiServiceProvider.get()
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                return FoodRepository(apiService, context) as T
            }
            37 -> {
                val apiService = component.apiServiceProvider.get()
                // `QuestionRepository` shares the user DAO path with `UserRepository` (id 29), so
                // both reach the same Room database if the component caches it.
                val userDao = component.userDaoProvider.get()
                val prefs = component.appPreferencesProvider.get()
                return QuestionRepository(apiService, userDao, prefs) as T
            }
            38 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                return SoundEffectManager(context) as T
            }
            39 -> {
                val apiService = component.apiServiceProvider.get()
                return VersionChecker(apiService) as T
            }
            40 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val apiService = component.apiServiceProvider.get()
                val prefs = component.appPreferencesProvider.get()
                return DeviceActivationRepository(context, apiService, prefs) as T
            }
            41 -> {
                val apiService = component.apiServiceProvider.get()
                return SleepRepository(apiService) as T
            }
            42 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val apiService = component.apiServiceProvider.get()
                val prefs = component.appPreferencesProvider.get()
                return DeviceInfoCollector(context, apiService, prefs) as T
            }
            43 -> {
                val apiService = component.apiServiceProvider.get()
                val prefs = component.appPreferencesProvider.get()
                // The walker repository is one of several bindings that take the socket helper,
                // alongside the widget service, the ad manager and the prompt manager.
                val socketHelper = component.socketHelperProvider.get()
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                return WalkerRepository(apiService, prefs, socketHelper, context) as T
            }
            44 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                // Each of the five step sources has its own branch (ids 45 to 49) that needs only
                // the context.
                val walkerStepSensor = component.walkerStepSensorProvider.get()
                val stepSensorReader = component.stepSensorReaderProvider.get()
                val googleFitStepsReader = component.googleFitStepsReaderProvider.get()
                val healthConnectPermissions = component.healthConnectPermissionsProvider.get()
                val todayStepCounter = component.todayStepCounterProvider.get()
                // These locals are fetched in a different order from the one they are passed in.
                // Constructor arguments are positional, so keep this list matching the
                // `StepSourceReader` parameter order, not the fetch order above.
                return StepSourceReader(
                    context,
                    healthConnectPermissions,
                    stepSensorReader,
                    todayStepCounter,
                    googleFitStepsReader,
                    walkerStepSensor
                ) as T
            }
            45 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                // This branch and the ones up to id 49 take only the context, so building any of
                // them never touches the network stack.
                return WalkerStepSensor(context) as T
            }
            46 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                return StepSensorReader(context) as T
            }
            47 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                return GoogleFitStepsReader(context) as T
            }
            48 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                return HealthConnectPermissions(context) as T
            }
            49 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                return TodayStepCounter(context) as T
            }
            50 -> {
                val apiService = component.apiServiceProvider.get()
                // This is the highest id handled. A new binding needs its own branch here and the
                // same id used by the component's provider field that reaches it.
                return WechatGroupRepository(apiService) as T
            }
            else -> throw AssertionError(id)
        }
    }
}
