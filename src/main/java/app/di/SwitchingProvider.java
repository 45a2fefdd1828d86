package app.di;

import app.ads.AdFlowController;
import app.ads.AdPlacementRepository;
import app.ads.GroMoreAdManager;
import app.ads.RewardedAdPromptManager;
import app.account.UserRepository;
import app.compose.dispatch.EventReporter;
import app.device.DeviceActivationRepository;
import app.device2.DeviceInfoCollector;
import app.inject.Provider2;
import app.media.AnalyticsTracker;
import music.BgMusicManager;
import app.settings.AppPreferences;
import app.update.VersionChecker;
import app.wechat.WechatManager;

import com.fendano.ysmfxs.feature.auth.AuthRepository;
import com.fendano.ysmfxs.feature.auth.AuthViewModel;
import com.zalratec.app.feature.main.MainViewModel;
import com.app.feature.novel.NovelRepository;
import com.app.feature.novel.NovelViewModel;
import com.fendano.ysmfxs.feature.teen.TeenModeViewModel;
import com.zq.zqbao.data.local.db.dao.UserDao;
import com.zq.zqbao.data.remote.api.ApiService;
import com.zq.zqbao.data.remote.websocket.SocketHelper;
import com.zq.zqbao.feature.agent.AgentEarningsViewModel;
import com.zq.zqbao.feature.agent.AgentRuleViewModel;
import com.zq.zqbao.feature.agent.AgentViewModel;
import com.zq.zqbao.feature.agent.AgentViewModel2;
import com.zq.zqbao.feature.agent.AgentViewModel3;
import com.zq.zqbao.feature.agent.AgentWalletRepository;
import com.zq.zqbao.feature.agent.AgentWalletViewModel;
import com.zq.zqbao.feature.agent.AgentWalletViewModel2;
import com.zq.zqbao.feature.agent.CashWithdrawViewModel;
import com.zq.zqbao.feature.caipu.CaipuDetailViewModel;
import com.zq.zqbao.feature.caipu.CaipuFeedViewModel;
import com.zq.zqbao.feature.caipu.CaipuHomeViewModel;
import com.zq.zqbao.feature.caipu.CaipuListViewModel;
import com.zq.zqbao.feature.caipu.CaipuRemoteDataSource;
import com.zq.zqbao.feature.caipu.CaipuViewModel;
import com.zq.zqbao.feature.caipumine.MineInfoViewModel;
import com.zq.zqbao.feature.eat.EatRepository;
import com.zq.zqbao.feature.eat.EatViewModel;
import com.zq.zqbao.feature.feedback.FeedbackListViewModel;
import com.zq.zqbao.feature.feedback.FeedbackRepository;
import com.zq.zqbao.feature.feedback.FeedbackSubmitViewModel;
import com.zq.zqbao.feature.feedback.MyFeedbackViewModel;
import com.zq.zqbao.feature.food.FoodRepository;
import com.zq.zqbao.feature.food.FoodSearchViewModel;
import com.zq.zqbao.feature.fuli.DesktopWidgetService;
import com.zq.zqbao.feature.fuli.FuliRepository;
import com.zq.zqbao.feature.fuli.FuliReserveViewModel;
import com.zq.zqbao.feature.fuli.FuliViewModel;
import com.zq.zqbao.feature.fuli.FuliVipLevelViewModel;
import com.zq.zqbao.feature.fuli.RedBagRainViewModel;
import com.zq.zqbao.feature.fuli.WithdrawViewModel;
import com.zq.zqbao.feature.fuli.WithdrawViewModel2;
import com.zq.zqbao.feature.mine.MineViewModel;
import com.zq.zqbao.feature.question.QuestionRepository;
import com.zq.zqbao.feature.question.QuestionViewModel;
import com.zq.zqbao.feature.question.QuestionViewModel2;
import com.zq.zqbao.feature.question.QuestionViewModel3;
import com.zq.zqbao.feature.sleep.SleepCoinViewModel;
import com.zq.zqbao.feature.sleep.SleepRepository;
import com.zq.zqbao.feature.splash.SplashAdViewModel;
import com.zq.zqbao.feature.vip.VipLevelViewModel;
import com.zq.zqbao.feature.vitality.VitalityViewModel;
import com.zq.zqbao.feature.walker.StepSourceReader;
import com.zq.zqbao.feature.walker.WalkerRepository;
import com.zq.zqbao.feature.walker.WalkerViewModel;
import com.zq.zqbao.feature.wechatgroup.WechatGroupRepository;
import com.zq.zqbao.feature.wechatgroup.WechatGroupViewModel;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import okhttp3.OkHttpClient;

/**
 * Creates a new ViewModel for each switchId from 0 to 39. All dependencies come from AppComponent
 * providers, so every ViewModel shares the app-wide scoped instances while being a fresh object
 * itself.
 */
public final class SwitchingProvider implements Provider2 {
    public final AppComponent component;
    public final ViewModelMapModule viewModelComponent;
    public final int switchId;

    public SwitchingProvider(AppComponent appComponent, ViewModelMapModule viewModelMapModule, int i) {
        this.component = appComponent;
        this.viewModelComponent = viewModelMapModule;
        this.switchId = i;
    }

    /**
     * Nothing is cached here. Two get calls with the same id return two distinct ViewModels.
     */
    @Override
    public final Object get() {
        ViewModelMapModule viewModelMapModule = this.viewModelComponent;
        AppComponent appComponent = this.component;
        int i = this.switchId;
        switch (i) {
            // Casts follow the provider, not the field name. appRepository yields AppPreferences,
            // preferences yields UserRepository, and ioDispatcher yields EventReporter. logger
            // yields BgMusicManager, settingsStore yields AdPlacementRepository, and cacheStore
            // yields GroMoreAdManager. syncManager yields RewardedAdPromptManager and eventBus
            // yields AdFlowController. A mismatched cast throws ClassCastException only when its
            // case runs.
            case 0:
                return new MineInfoViewModel((AppPreferences) appComponent.appRepository.get());
            case 1:
                // Agent cases 1 to 8 all take agentRepository as AgentWalletRepository. Only cases
                // 3 and 8 add preferences and appRepository, and 3, 7 and 8 add sessionManager.
                return new AgentWalletViewModel((AgentWalletRepository) appComponent.agentRepository.get(), (EventReporter) appComponent.ioDispatcher.get());
            case 2:
                return new AgentWalletViewModel2((AgentWalletRepository) appComponent.agentRepository.get(), (EventReporter) appComponent.ioDispatcher.get());
            case 3:
                return new AgentViewModel((AgentWalletRepository) appComponent.agentRepository.get(), (UserRepository) appComponent.preferences.get(), (UserDao) appComponent.userDao.get(), (AppPreferences) appComponent.appRepository.get(), (WechatManager) appComponent.sessionManager.get(), (EventReporter) appComponent.ioDispatcher.get());
            case 4:
                return new AgentViewModel2((AgentWalletRepository) appComponent.agentRepository.get(), (EventReporter) appComponent.ioDispatcher.get());
            case 5:
                return new AgentViewModel3((AgentWalletRepository) appComponent.agentRepository.get(), (EventReporter) appComponent.ioDispatcher.get());
            case 6:
                return new AgentRuleViewModel((AgentWalletRepository) appComponent.agentRepository.get(), (EventReporter) appComponent.ioDispatcher.get());
            case 7:
                return new AgentEarningsViewModel((AgentWalletRepository) appComponent.agentRepository.get(), (WechatManager) appComponent.sessionManager.get(), (EventReporter) appComponent.ioDispatcher.get());
            case 8:
                return new CashWithdrawViewModel((AgentWalletRepository) appComponent.agentRepository.get(), (UserRepository) appComponent.preferences.get(), (AppPreferences) appComponent.appRepository.get(), (WechatManager) appComponent.sessionManager.get(), (EventReporter) appComponent.ioDispatcher.get());
            case 9:
                return new CaipuListViewModel((CaipuRemoteDataSource) appComponent.caipuDataSource.get());
            case 10:
                // Arguments must match each constructor's order, which differs between cases. Here
                // settingsStore comes before cacheStore, while case 20 passes cacheStore first.
                return new CaipuFeedViewModel((CaipuRemoteDataSource) appComponent.caipuDataSource.get(), (UserRepository) appComponent.preferences.get(), (UserDao) appComponent.userDao.get(), (AppPreferences) appComponent.appRepository.get(), (AdPlacementRepository) appComponent.settingsStore.get(), (GroMoreAdManager) appComponent.cacheStore.get(), (RewardedAdPromptManager) appComponent.syncManager.get(), (SocketHelper) appComponent.socketHelper.get(), (EventReporter) appComponent.ioDispatcher.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
            case 11:
                return new CaipuDetailViewModel((CaipuRemoteDataSource) appComponent.caipuDataSource.get());
            case 12:
                return new CaipuHomeViewModel((CaipuRemoteDataSource) appComponent.caipuDataSource.get(), (EventReporter) appComponent.ioDispatcher.get());
            case 13:
                return new CaipuViewModel((CaipuRemoteDataSource) appComponent.caipuDataSource.get());
            case 14:
                return new EatViewModel((EatRepository) appComponent.eatRepository.get(), (EventReporter) appComponent.ioDispatcher.get(), (AdPlacementRepository) appComponent.settingsStore.get(), (GroMoreAdManager) appComponent.cacheStore.get(), (AdFlowController) appComponent.eventBus.get(), (RewardedAdPromptManager) appComponent.syncManager.get(), (SocketHelper) appComponent.socketHelper.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
            case 15:
                return new FeedbackListViewModel((FeedbackRepository) appComponent.feedbackRepository.get());
            case 16:
                return new FeedbackSubmitViewModel((FeedbackRepository) appComponent.feedbackRepository.get());
            case 17:
                return new FoodSearchViewModel((FoodRepository) appComponent.foodRepository.get());
            case 18:
                return new WithdrawViewModel((FuliRepository) appComponent.fuliRepository.get(), (WechatManager) appComponent.sessionManager.get(), (EventReporter) appComponent.ioDispatcher.get());
            case 19:
                return new FuliVipLevelViewModel((FuliRepository) appComponent.fuliRepository.get(), (AppPreferences) appComponent.appRepository.get(), (EventReporter) appComponent.ioDispatcher.get());
            case 20:
                return new RedBagRainViewModel((FuliRepository) appComponent.fuliRepository.get(), (GroMoreAdManager) appComponent.cacheStore.get(), (AdPlacementRepository) appComponent.settingsStore.get(), (AppPreferences) appComponent.appRepository.get(), (RewardedAdPromptManager) appComponent.syncManager.get(), (EventReporter) appComponent.ioDispatcher.get());
            case 21:
                return new FuliReserveViewModel((FuliRepository) appComponent.fuliRepository.get(), (AdPlacementRepository) appComponent.settingsStore.get(), (GroMoreAdManager) appComponent.cacheStore.get(), (AdFlowController) appComponent.eventBus.get(), (RewardedAdPromptManager) appComponent.syncManager.get(), (AppPreferences) appComponent.appRepository.get(), (SocketHelper) appComponent.socketHelper.get(), (EventReporter) appComponent.ioDispatcher.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
            case 22:
                // This case takes the most dependencies. The OkHttpClient is resolved through
                // okHttpClientProvider, whose delegate the AppComponent constructor sets exactly
                // once. fuliConfig supplies DesktopWidgetService.
                return new FuliViewModel((FuliRepository) appComponent.fuliRepository.get(), (DesktopWidgetService) appComponent.fuliConfig.get(), (EventReporter) appComponent.ioDispatcher.get(), (AppPreferences) appComponent.appRepository.get(), (AdPlacementRepository) appComponent.settingsStore.get(), (GroMoreAdManager) appComponent.cacheStore.get(), (AdFlowController) appComponent.eventBus.get(), (RewardedAdPromptManager) appComponent.syncManager.get(), (SocketHelper) appComponent.socketHelper.get(), (UserDao) appComponent.userDao.get(), (UserRepository) appComponent.preferences.get(), (OkHttpClient) appComponent.okHttpClientProvider.get(), (WechatManager) appComponent.sessionManager.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
            case 23:
                return new WithdrawViewModel2((FuliRepository) appComponent.fuliRepository.get(), (UserRepository) appComponent.preferences.get(), (AdPlacementRepository) appComponent.settingsStore.get(), (GroMoreAdManager) appComponent.cacheStore.get(), (RewardedAdPromptManager) appComponent.syncManager.get(), (AppPreferences) appComponent.appRepository.get(), (WechatManager) appComponent.sessionManager.get(), (EventReporter) appComponent.ioDispatcher.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
            case 24:
                // Both question cases take the AnalyticsTracker as their last provider argument.
                // Case 25 also takes apiService directly.
                return new QuestionViewModel2((QuestionRepository) appComponent.questionRepository.get(), (AppPreferences) appComponent.appRepository.get(), (BgMusicManager) appComponent.logger.get(), (EventReporter) appComponent.ioDispatcher.get(), (AnalyticsTracker) appComponent.analyticsTracker.get());
            case 25:
                return new QuestionViewModel((QuestionRepository) appComponent.questionRepository.get(), (AppPreferences) appComponent.appRepository.get(), (BgMusicManager) appComponent.logger.get(), (EventReporter) appComponent.ioDispatcher.get(), (AdPlacementRepository) appComponent.settingsStore.get(), (GroMoreAdManager) appComponent.cacheStore.get(), (AdFlowController) appComponent.eventBus.get(), (ApiService) appComponent.apiService.get(), (AnalyticsTracker) appComponent.analyticsTracker.get(), (SocketHelper) appComponent.socketHelper.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
            case 26:
                // A new AuthRepository is built for every AuthViewModel. Its ApiService and
                // AppPreferences come through viewModelComponent.component, while the remaining
                // arguments come from this.component.
                return new AuthViewModel(new AuthRepository((ApiService) viewModelMapModule.component.apiService.get(), (AppPreferences) viewModelMapModule.component.appRepository.get()), (UserRepository) appComponent.preferences.get(), (AppPreferences) appComponent.appRepository.get(), (EventReporter) appComponent.ioDispatcher.get(), (WechatManager) appComponent.sessionManager.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
            case 27:
                // mainRepository supplies VersionChecker and mainConfig supplies
                // DeviceActivationRepository.
                return new MainViewModel((VersionChecker) appComponent.mainRepository.get(), (DeviceActivationRepository) appComponent.mainConfig.get(), (UserRepository) appComponent.preferences.get(), (AppPreferences) appComponent.appRepository.get(), (OkHttpClient) appComponent.okHttpClientProvider.get(), (EventReporter) appComponent.ioDispatcher.get());
            case 28:
                // There are two MineViewModel classes. The caipumine one is written fully
                // qualified here, while the imported feature.mine one is used in case 29. Changing
                // the imports changes which class the short name means.
                return new com.zq.zqbao.feature.caipumine.MineViewModel((UserDao) appComponent.userDao.get(), (AppPreferences) appComponent.appRepository.get(), (UserRepository) appComponent.preferences.get(), (BgMusicManager) appComponent.logger.get(), (AdPlacementRepository) appComponent.settingsStore.get(), (GroMoreAdManager) appComponent.cacheStore.get(), (EventReporter) appComponent.ioDispatcher.get());
            case 29:
                return new MineViewModel((UserDao) appComponent.userDao.get(), (AppPreferences) appComponent.appRepository.get(), (UserRepository) appComponent.preferences.get(), (BgMusicManager) appComponent.logger.get(), (AdPlacementRepository) appComponent.settingsStore.get(), (EventReporter) appComponent.ioDispatcher.get());
            case 30:
                return new MyFeedbackViewModel((FeedbackRepository) appComponent.feedbackRepository.get());
            case 31:
                // NovelRepository is built fresh for each NovelViewModel from the ApiService of
                // viewModelComponent.component. It does not come from AppComponent's
                // novelRepository field.
                return new NovelViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule), (AdPlacementRepository) appComponent.settingsStore.get(), (GroMoreAdManager) appComponent.cacheStore.get(), (AppPreferences) appComponent.appRepository.get(), new NovelRepository((ApiService) viewModelMapModule.component.apiService.get()), (UserRepository) appComponent.preferences.get(), (EventReporter) appComponent.ioDispatcher.get(), (SocketHelper) appComponent.socketHelper.get());
            case 32:
                return new QuestionViewModel3((QuestionRepository) appComponent.questionRepository.get(), (EventReporter) appComponent.ioDispatcher.get());
            case 33:
                return new SleepCoinViewModel((SleepRepository) appComponent.sleepRepository.get(), (EventReporter) appComponent.ioDispatcher.get(), (AdPlacementRepository) appComponent.settingsStore.get(), (GroMoreAdManager) appComponent.cacheStore.get(), (AdFlowController) appComponent.eventBus.get(), (RewardedAdPromptManager) appComponent.syncManager.get(), (SocketHelper) appComponent.socketHelper.get(), (AppPreferences) appComponent.appRepository.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
            case 34:
                // This is the only case given the Application rather than a Context. splashConfig
                // supplies DeviceInfoCollector.
                return new SplashAdViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), (AppPreferences) appComponent.appRepository.get(), (UserRepository) appComponent.preferences.get(), (DeviceInfoCollector) appComponent.splashConfig.get(), (EventReporter) appComponent.ioDispatcher.get(), (AdPlacementRepository) appComponent.settingsStore.get(), (GroMoreAdManager) appComponent.cacheStore.get());
            case 35:
                return new TeenModeViewModel((UserRepository) appComponent.preferences.get(), (AppPreferences) appComponent.appRepository.get());
            case 36:
                return new VipLevelViewModel((UserDao) appComponent.userDao.get(), (AppPreferences) appComponent.appRepository.get(), (ApiService) appComponent.apiService.get(), (UserRepository) appComponent.preferences.get(), (EventReporter) appComponent.ioDispatcher.get());
            case 37:
                return new VitalityViewModel((UserDao) appComponent.userDao.get(), (ApiService) appComponent.apiService.get(), (EventReporter) appComponent.ioDispatcher.get());
            case 38:
                // walkerConfig supplies StepSourceReader. walkerRepository is cast to
                // WalkerRepository.
                return new WalkerViewModel((WalkerRepository) appComponent.walkerRepository.get(), (EventReporter) appComponent.ioDispatcher.get(), (StepSourceReader) appComponent.walkerConfig.get(), (WechatManager) appComponent.sessionManager.get(), (AdPlacementRepository) appComponent.settingsStore.get(), (GroMoreAdManager) appComponent.cacheStore.get(), (AdFlowController) appComponent.eventBus.get(), (RewardedAdPromptManager) appComponent.syncManager.get(), (SocketHelper) appComponent.socketHelper.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
            case 39:
                return new WechatGroupViewModel((WechatGroupRepository) appComponent.wechatGroupRepository.get());
            default:
                // An unknown id throws AssertionError carrying that id, so a missing case fails on
                // first use.
                throw new AssertionError(i);
        }
    }
}
