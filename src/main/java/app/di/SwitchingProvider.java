/*
 * Creates a new view model each time get() is called, choosing the class by the switchId fixed at
 * construction. Every dependency except the Context, the Application and two inline repositories
 * comes from the AppComponent's cached providers, so view models share those singletons while each
 * get() yields a fresh view-model object. Cases 26 and 31 build an AuthRepository or a
 * NovelRepository on the spot, so each of those view models gets its own repository. An id outside
 * 0 to 39 throws AssertionError carrying the id.
 */
package app.di;

import app.ads.AdFlowController;
import app.ads.AdPlacementRepository;
import app.ads.GroMoreAdManager;
import app.ads.RewardedAdPromptManager;
import app.account.UserRepository;
import app.compose.dispatch.EventReporter;
import app.device.DeviceActivationRepository;
import app.device2.DeviceInfoCollector;
import app.settings.AppPreferences;
import app.update.VersionChecker;
import app.wechat.WechatManager;

import music.BgMusicManager;
import audio.SoundEffectManager;

import com.fendano.ysmfxs.feature.auth.AuthRepository;
import com.fendano.ysmfxs.feature.auth.AuthViewModel;
import com.zalratec.app.feature.main.MainViewModel;
import com.app.feature.novel.NovelRepository;
import com.app.feature.novel.NovelViewModel;
import com.fendano.ysmfxs.feature.teen.TeenModeViewModel;
import com.zq.zqbao.data.local.db.dao.UserDao;
import com.zq.zqbao.data.remote.api.ApiService;
import com.zq.zqbao.data.remote.websocket.SocketHelper;
import com.zq.zqbao.feature.agent.AgentWalletDetailViewModel;
import com.zq.zqbao.feature.agent.AgentRuleViewModel;
import com.zq.zqbao.feature.agent.AgentViewModel;
import com.zq.zqbao.feature.agent.AgentViewModel2;
import com.zq.zqbao.feature.agent.AgentInvitationViewModel;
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
import com.zq.zqbao.feature.fuli.FuliLevelDescViewModel;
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
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class SwitchingProvider implements Provider {
    public final AppComponent component;
    /**
     * Used only in cases 26 and 31, and only for its component field, which supplies the
     * ApiService and AppPreferences for the inline repositories.
     */
    public final ViewModelMapModule viewModelComponent;
    /**
     * Fixed per instance. Valid values are 0 to 39, each selecting one view-model class.
     */
    public final int switchId;

    /**
     * Nothing checks the id here. An invalid switchId fails only when get() is called.
     */
    public SwitchingProvider(AppComponent appComponent, ViewModelMapModule viewModelMapModule, int i) {
        this.component = appComponent;
        this.viewModelComponent = viewModelMapModule;
        this.switchId = i;
    }

    /**
     * Nothing is cached at this level: two get() calls on one instance return two distinct view
     * models, and both receive the same singleton arguments.
     */
    @Override
    public final Object get() {
        ViewModelMapModule viewModelMapModule = this.viewModelComponent;
        AppComponent appComponent = this.component;
        int i = this.switchId;
        switch (i) {
            case 0:
                // Example trace: for switchId 0, get() resolves appPreferencesProvider
                // (AppComponent id 4), builds that singleton if it does not exist yet, and wraps
                // it in a new MineInfoViewModel.
                return new MineInfoViewModel((AppPreferences) appComponent.appPreferencesProvider.get());
            case 1:
                // Agent cases 1 to 8 all take agentRepository as AgentWalletRepository. Only cases
                // 3 and 8 add UserRepository and AppPreferences, and 3, 7 and 8 add WechatManager.
                return new AgentWalletViewModel((AgentWalletRepository) appComponent.agentWalletRepositoryProvider.get(), (EventReporter) appComponent.eventReporterProvider.get());
            case 2:
                // Cases 2, 4, 5 and 6 take exactly the agent repository and the event reporter.
                return new AgentWalletViewModel2((AgentWalletRepository) appComponent.agentWalletRepositoryProvider.get(), (EventReporter) appComponent.eventReporterProvider.get());
            case 3:
                return new AgentViewModel((AgentWalletRepository) appComponent.agentWalletRepositoryProvider.get(), (UserRepository) appComponent.userRepositoryProvider.get(), (UserDao) appComponent.userDaoProvider.get(), (AppPreferences) appComponent.appPreferencesProvider.get(), (WechatManager) appComponent.wechatManagerProvider.get(), (EventReporter) appComponent.eventReporterProvider.get());
            case 4:
                return new AgentViewModel2((AgentWalletRepository) appComponent.agentWalletRepositoryProvider.get(), (EventReporter) appComponent.eventReporterProvider.get());
            case 5:
                return new AgentInvitationViewModel((AgentWalletRepository) appComponent.agentWalletRepositoryProvider.get(), (EventReporter) appComponent.eventReporterProvider.get());
            case 6:
                return new AgentRuleViewModel((AgentWalletRepository) appComponent.agentWalletRepositoryProvider.get(), (EventReporter) appComponent.eventReporterProvider.get());
            case 7:
                return new AgentWalletDetailViewModel((AgentWalletRepository) appComponent.agentWalletRepositoryProvider.get(), (WechatManager) appComponent.wechatManagerProvider.get(), (EventReporter) appComponent.eventReporterProvider.get());
            case 8:
                return new CashWithdrawViewModel((AgentWalletRepository) appComponent.agentWalletRepositoryProvider.get(), (UserRepository) appComponent.userRepositoryProvider.get(), (AppPreferences) appComponent.appPreferencesProvider.get(), (WechatManager) appComponent.wechatManagerProvider.get(), (EventReporter) appComponent.eventReporterProvider.get());
            case 9:
                // Cases 9, 11 and 13 take only the recipe data source, and every caipu case
                // receives that one shared instance.
                return new CaipuListViewModel((CaipuRemoteDataSource) appComponent.caipuRemoteDataSourceProvider.get());
            case 10:
                // Arguments must match each constructor's order, which differs between cases. Here
                // AdPlacementRepository comes before GroMoreAdManager, while case 20 passes the ad manager first.
                return new CaipuFeedViewModel((CaipuRemoteDataSource) appComponent.caipuRemoteDataSourceProvider.get(), (UserRepository) appComponent.userRepositoryProvider.get(), (UserDao) appComponent.userDaoProvider.get(), (AppPreferences) appComponent.appPreferencesProvider.get(), (AdPlacementRepository) appComponent.adPlacementRepositoryProvider.get(), (GroMoreAdManager) appComponent.adManagerProvider.get(), (RewardedAdPromptManager) appComponent.rewardedAdPromptManagerProvider.get(), (SocketHelper) appComponent.socketHelperProvider.get(), (EventReporter) appComponent.eventReporterProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
            case 11:
                return new CaipuDetailViewModel((CaipuRemoteDataSource) appComponent.caipuRemoteDataSourceProvider.get());
            case 12:
                return new CaipuHomeViewModel((CaipuRemoteDataSource) appComponent.caipuRemoteDataSourceProvider.get(), (EventReporter) appComponent.eventReporterProvider.get());
            case 13:
                return new CaipuViewModel((CaipuRemoteDataSource) appComponent.caipuRemoteDataSourceProvider.get());
            case 14:
                // provideContext is called directly on each creation rather than through a cached
                // provider. It returns the Context held by the application's
                // ApplicationContextModule, which is the same object every time.
                return new EatViewModel((EatRepository) appComponent.eatRepositoryProvider.get(), (EventReporter) appComponent.eventReporterProvider.get(), (AdPlacementRepository) appComponent.adPlacementRepositoryProvider.get(), (GroMoreAdManager) appComponent.adManagerProvider.get(), (AdFlowController) appComponent.adFlowControllerProvider.get(), (RewardedAdPromptManager) appComponent.rewardedAdPromptManagerProvider.get(), (SocketHelper) appComponent.socketHelperProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
            case 15:
                return new FeedbackListViewModel((FeedbackRepository) appComponent.feedbackRepositoryProvider.get());
            case 16:
                return new FeedbackSubmitViewModel((FeedbackRepository) appComponent.feedbackRepositoryProvider.get());
            case 17:
                return new FoodSearchViewModel((FoodRepository) appComponent.foodRepositoryProvider.get());
            case 18:
                // Case 18 and case 23 build two different withdraw view models. Only case 23 also
                // gets the user repository, the ad dependencies and a Context.
                return new WithdrawViewModel((FuliRepository) appComponent.fuliRepositoryProvider.get(), (WechatManager) appComponent.wechatManagerProvider.get(), (EventReporter) appComponent.eventReporterProvider.get());
            case 19:
                // The level-description view model takes the fuli repository, preferences and
                // event reporter, but no ad or socket dependencies.
                return new FuliLevelDescViewModel((FuliRepository) appComponent.fuliRepositoryProvider.get(), (AppPreferences) appComponent.appPreferencesProvider.get(), (EventReporter) appComponent.eventReporterProvider.get());
            case 20:
                return new RedBagRainViewModel((FuliRepository) appComponent.fuliRepositoryProvider.get(), (GroMoreAdManager) appComponent.adManagerProvider.get(), (AdPlacementRepository) appComponent.adPlacementRepositoryProvider.get(), (AppPreferences) appComponent.appPreferencesProvider.get(), (RewardedAdPromptManager) appComponent.rewardedAdPromptManagerProvider.get(), (EventReporter) appComponent.eventReporterProvider.get());
            case 21:
                // Takes the full ad set (placements, manager, flow controller, reward prompt) plus
                // SocketHelper and a Context, a pattern shared with cases 14, 22, 33 and 38.
                return new FuliReserveViewModel((FuliRepository) appComponent.fuliRepositoryProvider.get(), (AdPlacementRepository) appComponent.adPlacementRepositoryProvider.get(), (GroMoreAdManager) appComponent.adManagerProvider.get(), (AdFlowController) appComponent.adFlowControllerProvider.get(), (RewardedAdPromptManager) appComponent.rewardedAdPromptManagerProvider.get(), (AppPreferences) appComponent.appPreferencesProvider.get(), (SocketHelper) appComponent.socketHelperProvider.get(), (EventReporter) appComponent.eventReporterProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
            case 22:
                // The largest case, with 14 arguments, and the only one that uses the desktop
                // widget service. Only this case and case 27 take the OkHttpClient. They read it
                // through the DelegateFactory, which AppComponent binds inside its own
                // constructor, so it is always bound before any view model can be created.
                return new FuliViewModel((FuliRepository) appComponent.fuliRepositoryProvider.get(), (DesktopWidgetService) appComponent.desktopWidgetServiceProvider.get(), (EventReporter) appComponent.eventReporterProvider.get(), (AppPreferences) appComponent.appPreferencesProvider.get(), (AdPlacementRepository) appComponent.adPlacementRepositoryProvider.get(), (GroMoreAdManager) appComponent.adManagerProvider.get(), (AdFlowController) appComponent.adFlowControllerProvider.get(), (RewardedAdPromptManager) appComponent.rewardedAdPromptManagerProvider.get(), (SocketHelper) appComponent.socketHelperProvider.get(), (UserDao) appComponent.userDaoProvider.get(), (UserRepository) appComponent.userRepositoryProvider.get(), (OkHttpClient) appComponent.okHttpClientProvider.get(), (WechatManager) appComponent.wechatManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
            case 23:
                return new WithdrawViewModel2((FuliRepository) appComponent.fuliRepositoryProvider.get(), (UserRepository) appComponent.userRepositoryProvider.get(), (AdPlacementRepository) appComponent.adPlacementRepositoryProvider.get(), (GroMoreAdManager) appComponent.adManagerProvider.get(), (RewardedAdPromptManager) appComponent.rewardedAdPromptManagerProvider.get(), (AppPreferences) appComponent.appPreferencesProvider.get(), (WechatManager) appComponent.wechatManagerProvider.get(), (EventReporter) appComponent.eventReporterProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
            case 24:
                // Both question cases take the SoundEffectManager as a provider argument.
                // Case 25 also takes apiService directly.
                return new QuestionViewModel2((QuestionRepository) appComponent.questionRepositoryProvider.get(), (AppPreferences) appComponent.appPreferencesProvider.get(), (BgMusicManager) appComponent.bgMusicManagerProvider.get(), (EventReporter) appComponent.eventReporterProvider.get(), (SoundEffectManager) appComponent.soundEffectManagerProvider.get());
            case 25:
                // The only question case with ad, socket and Context dependencies. It is also one
                // of three cases, with 36 and 37, that read apiServiceProvider straight from
                // appComponent.
                return new QuestionViewModel((QuestionRepository) appComponent.questionRepositoryProvider.get(), (AppPreferences) appComponent.appPreferencesProvider.get(), (BgMusicManager) appComponent.bgMusicManagerProvider.get(), (EventReporter) appComponent.eventReporterProvider.get(), (AdPlacementRepository) appComponent.adPlacementRepositoryProvider.get(), (GroMoreAdManager) appComponent.adManagerProvider.get(), (AdFlowController) appComponent.adFlowControllerProvider.get(), (ApiService) appComponent.apiServiceProvider.get(), (SoundEffectManager) appComponent.soundEffectManagerProvider.get(), (SocketHelper) appComponent.socketHelperProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
            case 26:
                // AuthRepository is created here rather than taken from a provider, so each
                // AuthViewModel owns a separate repository. Its ApiService and AppPreferences are
                // read through viewModelMapModule.component, while every other argument comes from
                // appComponent.
                return new AuthViewModel(new AuthRepository((ApiService) viewModelMapModule.component.apiServiceProvider.get(), (AppPreferences) viewModelMapModule.component.appPreferencesProvider.get()), (UserRepository) appComponent.userRepositoryProvider.get(), (AppPreferences) appComponent.appPreferencesProvider.get(), (EventReporter) appComponent.eventReporterProvider.get(), (WechatManager) appComponent.wechatManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
            case 27:
                // Together with case 22, the only receiver of the OkHttpClient. It also takes the
                // version checker and the device activation repository, which no other case uses.
                return new MainViewModel((VersionChecker) appComponent.versionCheckerProvider.get(), (DeviceActivationRepository) appComponent.deviceActivationRepositoryProvider.get(), (UserRepository) appComponent.userRepositoryProvider.get(), (AppPreferences) appComponent.appPreferencesProvider.get(), (OkHttpClient) appComponent.okHttpClientProvider.get(), (EventReporter) appComponent.eventReporterProvider.get());
            case 28:
                // Fully qualified because case 29 builds a different MineViewModel, from the
                // imported feature.mine package. Case 28 takes the same arguments as case 29 plus
                // the ad manager.
                return new com.zq.zqbao.feature.caipumine.MineViewModel((UserDao) appComponent.userDaoProvider.get(), (AppPreferences) appComponent.appPreferencesProvider.get(), (UserRepository) appComponent.userRepositoryProvider.get(), (BgMusicManager) appComponent.bgMusicManagerProvider.get(), (AdPlacementRepository) appComponent.adPlacementRepositoryProvider.get(), (GroMoreAdManager) appComponent.adManagerProvider.get(), (EventReporter) appComponent.eventReporterProvider.get());
            case 29:
                return new MineViewModel((UserDao) appComponent.userDaoProvider.get(), (AppPreferences) appComponent.appPreferencesProvider.get(), (UserRepository) appComponent.userRepositoryProvider.get(), (BgMusicManager) appComponent.bgMusicManagerProvider.get(), (AdPlacementRepository) appComponent.adPlacementRepositoryProvider.get(), (EventReporter) appComponent.eventReporterProvider.get());
            case 30:
                // Like cases 15 and 16, this takes only the feedback repository, and all three
                // share its singleton instance.
                return new MyFeedbackViewModel((FeedbackRepository) appComponent.feedbackRepositoryProvider.get());
            case 31:
                // Context comes first here, while every other Context-taking case passes it last.
                // NovelRepository is built per view model, like AuthRepository in case 26.
                return new NovelViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule), (AdPlacementRepository) appComponent.adPlacementRepositoryProvider.get(), (GroMoreAdManager) appComponent.adManagerProvider.get(), (AppPreferences) appComponent.appPreferencesProvider.get(), new NovelRepository((ApiService) viewModelMapModule.component.apiServiceProvider.get()), (UserRepository) appComponent.userRepositoryProvider.get(), (EventReporter) appComponent.eventReporterProvider.get(), (SocketHelper) appComponent.socketHelperProvider.get());
            case 32:
                return new QuestionViewModel3((QuestionRepository) appComponent.questionRepositoryProvider.get(), (EventReporter) appComponent.eventReporterProvider.get());
            case 33:
                // Takes the sleep repository plus the ad, socket, preferences and Context
                // dependencies, in this constructor's own order.
                return new SleepCoinViewModel((SleepRepository) appComponent.sleepRepositoryProvider.get(), (EventReporter) appComponent.eventReporterProvider.get(), (AdPlacementRepository) appComponent.adPlacementRepositoryProvider.get(), (GroMoreAdManager) appComponent.adManagerProvider.get(), (AdFlowController) appComponent.adFlowControllerProvider.get(), (RewardedAdPromptManager) appComponent.rewardedAdPromptManagerProvider.get(), (SocketHelper) appComponent.socketHelperProvider.get(), (AppPreferences) appComponent.appPreferencesProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
            case 34:
                // This is the only case given the Application rather than a Context.
                return new SplashAdViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), (AppPreferences) appComponent.appPreferencesProvider.get(), (UserRepository) appComponent.userRepositoryProvider.get(), (DeviceInfoCollector) appComponent.deviceInfoCollectorProvider.get(), (EventReporter) appComponent.eventReporterProvider.get(), (AdPlacementRepository) appComponent.adPlacementRepositoryProvider.get(), (GroMoreAdManager) appComponent.adManagerProvider.get());
            case 35:
                // Takes only the user repository and preferences.
                return new TeenModeViewModel((UserRepository) appComponent.userRepositoryProvider.get(), (AppPreferences) appComponent.appPreferencesProvider.get());
            case 36:
                // Cases 36 and 37 read the ApiService singleton directly and both take the user
                // DAO. Only case 36 adds preferences and the user repository.
                return new VipLevelViewModel((UserDao) appComponent.userDaoProvider.get(), (AppPreferences) appComponent.appPreferencesProvider.get(), (ApiService) appComponent.apiServiceProvider.get(), (UserRepository) appComponent.userRepositoryProvider.get(), (EventReporter) appComponent.eventReporterProvider.get());
            case 37:
                return new VitalityViewModel((UserDao) appComponent.userDaoProvider.get(), (ApiService) appComponent.apiServiceProvider.get(), (EventReporter) appComponent.eventReporterProvider.get());
            case 38:
                // Receives StepSourceReader (AppComponent id 44) rather than any of the step
                // readers with ids 45 to 49, none of which this switch references.
                return new WalkerViewModel((WalkerRepository) appComponent.walkerRepositoryProvider.get(), (EventReporter) appComponent.eventReporterProvider.get(), (StepSourceReader) appComponent.stepSourceReaderProvider.get(), (WechatManager) appComponent.wechatManagerProvider.get(), (AdPlacementRepository) appComponent.adPlacementRepositoryProvider.get(), (GroMoreAdManager) appComponent.adManagerProvider.get(), (AdFlowController) appComponent.adFlowControllerProvider.get(), (RewardedAdPromptManager) appComponent.rewardedAdPromptManagerProvider.get(), (SocketHelper) appComponent.socketHelperProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
            case 39:
                // Highest valid id. Adding a view model means adding a case here and keeping the
                // id in step with whoever creates this provider.
                return new WechatGroupViewModel((WechatGroupRepository) appComponent.wechatGroupRepositoryProvider.get());
            // Reached for any switchId outside 0 to 39, including negative ones.
            // AssertionError(int) uses the id as its message, so 40 gives the message "40".
            default:
                throw new AssertionError(i);
        }
    }
}
