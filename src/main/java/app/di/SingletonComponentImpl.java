package app.di;

import com.fendano.ysmfxs.MainActivity;
import com.fendano.ysmfxs.feature.auth.LoginViewModel_HiltModules;
import com.zalratec.app.feature.main.MainViewModel_HiltModules;
import com.app.feature.novel.NovelViewModel_HiltModules;
import com.fendano.ysmfxs.feature.teen.TeenModeViewModel_HiltModules;
import com.zq.zqbao.feature.agent.AgentDailyIncomeViewModel_HiltModules;
import com.zq.zqbao.feature.agent.AgentEarningsViewModel_HiltModules;
import com.zq.zqbao.feature.agent.AgentHomeViewModel_HiltModules;
import com.zq.zqbao.feature.agent.AgentIncomeViewModel_HiltModules;
import com.zq.zqbao.feature.agent.AgentInvitationViewModel_HiltModules;
import com.zq.zqbao.feature.agent.AgentRuleViewModel_HiltModules;
import com.zq.zqbao.feature.agent.AgentWalletDetailViewModel_HiltModules;
import com.zq.zqbao.feature.agent.AgentWalletViewModel_HiltModules;
import com.zq.zqbao.feature.caipu.CaipuCategoryListViewModel_HiltModules;
import com.zq.zqbao.feature.caipu.CaipuHomeViewModel_HiltModules;
import com.zq.zqbao.feature.caipu.CaipuRecipeDetailViewModel_HiltModules;
import com.zq.zqbao.feature.caipu.CaipuRecipeViewModel_HiltModules;
import com.zq.zqbao.feature.caipu.CaipuSearchViewModel_HiltModules;
import com.zq.zqbao.feature.caipumine.AboutUsViewModel_HiltModules;
import com.zq.zqbao.feature.caipumine.MineViewModel_HiltModules;
import com.zq.zqbao.feature.eat.EatViewModel_HiltModules;
import com.zq.zqbao.feature.feedback.FeedbackFormViewModel_HiltModules;
import com.zq.zqbao.feature.feedback.FeedbackSupplementViewModel_HiltModules;
import com.zq.zqbao.feature.feedback.MyFeedbackViewModel_HiltModules;
import com.zq.zqbao.feature.food.FoodViewModel_HiltModules;
import com.zq.zqbao.feature.fuli.FuliAccountDetailViewModel_HiltModules;
import com.zq.zqbao.feature.fuli.FuliLevelDescViewModel_HiltModules;
import com.zq.zqbao.feature.fuli.FuliRedbagRainViewModel_HiltModules;
import com.zq.zqbao.feature.fuli.FuliReserveViewModel_HiltModules;
import com.zq.zqbao.feature.fuli.FuliViewModel_HiltModules;
import com.zq.zqbao.feature.fuli.FuliWithdrawViewModel_HiltModules;
import com.zq.zqbao.feature.fuli.FuliRepository;
import com.zq.zqbao.feature.question.HomeAnswerViewModel_HiltModules;
import com.zq.zqbao.feature.question.HomeViewModel_HiltModules;
import com.zq.zqbao.feature.question.QuestionTypeHomeViewModel_HiltModules;
import com.zq.zqbao.feature.sleep.SleepViewModel_HiltModules;
import com.zq.zqbao.feature.splash.SplashViewModel_HiltModules;
import com.zq.zqbao.feature.vip.VipLevelViewModel_HiltModules;
import com.zq.zqbao.feature.vitality.VitalityViewModel_HiltModules;
import com.zq.zqbao.feature.walker.WalkerViewModel_HiltModules;
import com.zq.zqbao.feature.wechatgroup.WechatGroupViewModel_HiltModules;

import app.ads.RewardedAdPromptManager;
import app.ads.AdPlacementRepository;
import app.ads.GroMoreAdManager;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import java.util.Map;

import app.settings.AppPreferences;
import app.theme.ThemePreferences;
import fragmentbuilder.FragmentComponentBuilderImpl;
import music.BgMusicManager;

/**
 * Activity-level component: injects MainActivity and builds the fragment, view and view model
 * components below it. It keeps both parent components so every child builder can be handed the
 * whole chain.
 */
public final class SingletonComponentImpl extends MainActivityComponent {
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    public final SingletonComponentImpl selfComponent;
    public final AppComponent singletonComponent;

    public SingletonComponentImpl(final AppComponent singletonComponent, final ActivityRetainedComponentImpl activityRetainedComponent) {
        // Stored so builders can be given this component as their activity component;
        // fragmentComponentBuilder passes it on as builder.activityComponent.
        selfComponent = this;
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // A new builder on every call. All three parent links are set before it is returned, so
        // the fragment component can reach every enclosing scope.
        FragmentComponentBuilderImpl builder = new FragmentComponentBuilderImpl(0);
        builder.singletonComponent = singletonComponent;
        builder.activityRetainedComponent = activityRetainedComponent;
        builder.activityComponent = selfComponent;
        return builder;
    }

    // Keys are the class names of the view models Hilt is allowed to create.
    @Override
    public final Map getViewModelKeys() {
        // The 40 given here and to the builder equals the number of entries added below. Keep them
        // in step when a view model is added or removed.
        K2.v_2.c(40, "expectedSize");
        K2.U_2 builder = new K2.U_2(40);
        builder.b("com.zq.zqbao.feature.caipumine.e", AboutUsViewModel_HiltModules.KeyModule.provide());
        builder.b("com.zq.zqbao.feature.agent.c", AgentDailyIncomeViewModel_HiltModules.KeyModule.provide());
        builder.b("com.zq.zqbao.feature.agent.i", AgentEarningsViewModel_HiltModules.KeyModule.provide());
        builder.b("com.zq.zqbao.feature.agent.q", AgentHomeViewModel_HiltModules.KeyModule.provide());
        builder.b("com.zq.zqbao.feature.agent.v", AgentIncomeViewModel_HiltModules.KeyModule.provide());
        builder.b("com.zq.zqbao.feature.agent.z", AgentInvitationViewModel_HiltModules.KeyModule.provide());
        builder.b("com.zq.zqbao.feature.agent.i0", AgentRuleViewModel_HiltModules.KeyModule.provide());
        builder.b("com.zq.zqbao.feature.agent.f2", AgentWalletDetailViewModel_HiltModules.KeyModule.provide());
        builder.b("com.zq.zqbao.feature.agent.p2", AgentWalletViewModel_HiltModules.KeyModule.provide());
        builder.b("com.zq.zqbao.feature.caipu.o", CaipuCategoryListViewModel_HiltModules.KeyModule.provide());
        builder.b("com.zq.zqbao.feature.caipu.G", CaipuHomeViewModel_HiltModules.KeyModule.provide());
        builder.b("com.zq.zqbao.feature.caipu.V", CaipuRecipeDetailViewModel_HiltModules.KeyModule.provide());
        builder.b("com.zq.zqbao.feature.caipu.a0", CaipuRecipeViewModel_HiltModules.KeyModule.provide());
        builder.b("com.zq.zqbao.feature.caipu.t0", CaipuSearchViewModel_HiltModules.KeyModule.provide());
        builder.b("com.zq.zqbao.feature.eat.h0", EatViewModel_HiltModules.KeyModule.provide());
        builder.b("com.zq.zqbao.feature.feedback.g", FeedbackFormViewModel_HiltModules.KeyModule.provide());
        builder.b("com.zq.zqbao.feature.feedback.f0", FeedbackSupplementViewModel_HiltModules.KeyModule.provide());
        builder.b("com.zq.zqbao.feature.food.O0", FoodViewModel_HiltModules.KeyModule.provide());
        builder.b("com.zq.zqbao.feature.fuli.j0", FuliAccountDetailViewModel_HiltModules.KeyModule.provide());
        builder.b("com.zq.zqbao.feature.fuli.Y0", FuliLevelDescViewModel_HiltModules.KeyModule.provide());
        builder.b("com.zq.zqbao.feature.fuli.A2", FuliRedbagRainViewModel_HiltModules.KeyModule.provide());
        builder.b("com.zq.zqbao.feature.fuli.L3", FuliReserveViewModel_HiltModules.KeyModule.provide());
        builder.b("com.zq.zqbao.feature.fuli.I7", FuliViewModel_HiltModules.KeyModule.provide());
        builder.b("com.zq.zqbao.feature.fuli.y8", FuliWithdrawViewModel_HiltModules.KeyModule.provide());
        builder.b("com.zq.zqbao.feature.question.m", HomeAnswerViewModel_HiltModules.KeyModule.provide());
        builder.b("com.zq.zqbao.feature.question.k0", HomeViewModel_HiltModules.KeyModule.provide());
        builder.b("com.fendano.ysmfxs.feature.auth.P", LoginViewModel_HiltModules.KeyModule.provide());
        builder.b("com.fendano.ysmfxs.feature.main.S", MainViewModel_HiltModules.KeyModule.provide());
        builder.b("com.zq.zqbao.feature.caipumine.G", MineViewModel_HiltModules.KeyModule.provide());
        // Two classes are named MineViewModel_HiltModules. The import above already takes the
        // short name for the caipumine one, so this one is written fully qualified.
        builder.b("com.zq.zqbao.feature.mine.f", com.zq.zqbao.feature.mine.MineViewModel_HiltModules.KeyModule.provide());
        builder.b("com.zq.zqbao.feature.feedback.i0", MyFeedbackViewModel_HiltModules.KeyModule.provide());
        builder.b("com.fendano.ysmfxs.feature.novel.d6", NovelViewModel_HiltModules.KeyModule.provide());
        builder.b("com.zq.zqbao.feature.question.x0", QuestionTypeHomeViewModel_HiltModules.KeyModule.provide());
        builder.b("com.zq.zqbao.feature.sleep.Z", SleepViewModel_HiltModules.KeyModule.provide());
        builder.b("com.zq.zqbao.feature.splash.L", SplashViewModel_HiltModules.KeyModule.provide());
        builder.b("com.fendano.ysmfxs.feature.teen.r", TeenModeViewModel_HiltModules.KeyModule.provide());
        builder.b("com.zq.zqbao.feature.vip.f", VipLevelViewModel_HiltModules.KeyModule.provide());
        builder.b("com.zq.zqbao.feature.vitality.o", VitalityViewModel_HiltModules.KeyModule.provide());
        builder.b("com.zq.zqbao.feature.walker.P1", WalkerViewModel_HiltModules.KeyModule.provide());
        builder.b("com.zq.zqbao.feature.wechatgroup.s", WechatGroupViewModel_HiltModules.KeyModule.provide());
        K2.A0_2 keyMap = builder.a();
        return new H4.c_2(keyMap);
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Each call rebuilds the key map and creates a new view model component builder. Nothing
        // is cached between calls.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(singletonComponent, activityRetainedComponent));
    }

    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelComponentBuilderImpl(singletonComponent, activityRetainedComponent);
    }

    @Override
    public final void injectMainActivity(final MainActivity mainActivity) {
        // The casts, not the provider field names, fix each field's type. A provider bound to
        // another type throws ClassCastException here when the activity is injected. prefs reads
        // the same appRepository provider that the services and workers read.
        mainActivity.prefs = (AppPreferences) singletonComponent.appRepository.get();
        mainActivity.bgMusicManager = (BgMusicManager) singletonComponent.logger.get();
        mainActivity.rewardedAdPromptManager = (RewardedAdPromptManager) singletonComponent.syncManager.get();
        mainActivity.adPlacementRepository = (AdPlacementRepository) singletonComponent.settingsStore.get();
        mainActivity.advHelper = (GroMoreAdManager) singletonComponent.cacheStore.get();
        mainActivity.fuliRepository = (FuliRepository) singletonComponent.fuliRepository.get();
        mainActivity.intentState = (ThemePreferences) singletonComponent.caipuRepository.get();
    }

    @Override
    public final ViewComponentBuilder viewComponentBuilder() {
        // A new builder on every call, with no parent links passed in.
        return new ViewComponentBuilderImpl();
    }
}
