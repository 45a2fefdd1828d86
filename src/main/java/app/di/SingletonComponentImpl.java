/*
 * Acts as the activity-level component for MainActivity: it holds the app-wide and
 * activity-retained components and builds child scopes from them. getViewModelKeys lists the view
 * model classes Hilt may create, and getHiltInternalFactoryFactory pairs that list with a
 * view-model component builder. injectMainActivity fills the activity's fields from app-wide
 * providers. The fragment and view-model builders are given the parent components they need, so
 * each child component can reach app-wide bindings and the retained lifecycle. Each call builds a
 * new builder or key map; nothing here is cached.
 */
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
import com.zq.zqbao.feature.question.HomeAnswerViewModel_HiltModules;
import com.zq.zqbao.feature.question.HomeViewModel_HiltModules;
import com.zq.zqbao.feature.question.QuestionTypeHomeViewModel_HiltModules;
import com.zq.zqbao.feature.sleep.SleepViewModel_HiltModules;
import com.zq.zqbao.feature.splash.SplashViewModel_HiltModules;
import com.zq.zqbao.feature.vip.VipLevelViewModel_HiltModules;
import com.zq.zqbao.feature.vitality.VitalityViewModel_HiltModules;
import com.zq.zqbao.feature.walker.WalkerViewModel_HiltModules;
import com.zq.zqbao.feature.wechatgroup.WechatGroupViewModel_HiltModules;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import dagger.internal.LazyClassKeyMap;

import java.util.Map;

import fragmentbuilder.FragmentComponentBuilderImpl;

public final class SingletonComponentImpl extends MainActivityComponent {
    /**
     * Passed into every fragment and view-model builder made here, which links those child scopes
     * to the retained lifecycle.
     */
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    /**
     * Set to this in the constructor; fragmentComponentBuilder passes it down as the activity
     * component.
     */
    public final SingletonComponentImpl selfComponent;
    public final AppComponent singletonComponent;

    public SingletonComponentImpl(final AppComponent singletonComponent, final ActivityRetainedComponentImpl activityRetainedComponent) {
        selfComponent = this;
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // The three parent references are written straight into the builder's fields after
        // construction instead of going through its constructor.
        FragmentComponentBuilderImpl builder = new FragmentComponentBuilderImpl(0);
        builder.singletonComponent = singletonComponent;
        builder.activityRetainedComponent = activityRetainedComponent;
        builder.activityComponent = selfComponent;
        return builder;
    }

    // Keys are the class names of the view models Hilt is allowed to create (ViewModelMapModule.KEYS).
    @Override
    public final Map getViewModelKeys() {
        // The expected size of 40 matches the forty put calls below. buildOrThrow throws
        // IllegalArgumentException if two KEYS entries are equal, so each index must hold a
        // distinct class name.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(40);
        // Each entry pairs one KEYS slot with the value from that view model's KeyModule, for
        // example KEYS[0] with AboutUsViewModel and KEYS[39] with WechatGroupViewModel. Adding a
        // view model means adding a KEYS slot and a put call here, and raising the expected size.
        builder.put(ViewModelMapModule.KEYS[0], AboutUsViewModel_HiltModules.KeyModule.provide());
        builder.put(ViewModelMapModule.KEYS[1], AgentDailyIncomeViewModel_HiltModules.KeyModule.provide());
        builder.put(ViewModelMapModule.KEYS[2], AgentEarningsViewModel_HiltModules.KeyModule.provide());
        builder.put(ViewModelMapModule.KEYS[3], AgentHomeViewModel_HiltModules.KeyModule.provide());
        builder.put(ViewModelMapModule.KEYS[4], AgentIncomeViewModel_HiltModules.KeyModule.provide());
        builder.put(ViewModelMapModule.KEYS[5], AgentInvitationViewModel_HiltModules.KeyModule.provide());
        builder.put(ViewModelMapModule.KEYS[6], AgentRuleViewModel_HiltModules.KeyModule.provide());
        builder.put(ViewModelMapModule.KEYS[7], AgentWalletDetailViewModel_HiltModules.KeyModule.provide());
        builder.put(ViewModelMapModule.KEYS[8], AgentWalletViewModel_HiltModules.KeyModule.provide());
        builder.put(ViewModelMapModule.KEYS[9], CaipuCategoryListViewModel_HiltModules.KeyModule.provide());
        builder.put(ViewModelMapModule.KEYS[10], CaipuHomeViewModel_HiltModules.KeyModule.provide());
        builder.put(ViewModelMapModule.KEYS[11], CaipuRecipeDetailViewModel_HiltModules.KeyModule.provide());
        builder.put(ViewModelMapModule.KEYS[12], CaipuRecipeViewModel_HiltModules.KeyModule.provide());
        builder.put(ViewModelMapModule.KEYS[13], CaipuSearchViewModel_HiltModules.KeyModule.provide());
        builder.put(ViewModelMapModule.KEYS[14], EatViewModel_HiltModules.KeyModule.provide());
        builder.put(ViewModelMapModule.KEYS[15], FeedbackFormViewModel_HiltModules.KeyModule.provide());
        builder.put(ViewModelMapModule.KEYS[16], FeedbackSupplementViewModel_HiltModules.KeyModule.provide());
        builder.put(ViewModelMapModule.KEYS[17], FoodViewModel_HiltModules.KeyModule.provide());
        builder.put(ViewModelMapModule.KEYS[18], FuliAccountDetailViewModel_HiltModules.KeyModule.provide());
        builder.put(ViewModelMapModule.KEYS[19], FuliLevelDescViewModel_HiltModules.KeyModule.provide());
        builder.put(ViewModelMapModule.KEYS[20], FuliRedbagRainViewModel_HiltModules.KeyModule.provide());
        builder.put(ViewModelMapModule.KEYS[21], FuliReserveViewModel_HiltModules.KeyModule.provide());
        builder.put(ViewModelMapModule.KEYS[22], FuliViewModel_HiltModules.KeyModule.provide());
        builder.put(ViewModelMapModule.KEYS[23], FuliWithdrawViewModel_HiltModules.KeyModule.provide());
        builder.put(ViewModelMapModule.KEYS[24], HomeAnswerViewModel_HiltModules.KeyModule.provide());
        builder.put(ViewModelMapModule.KEYS[25], HomeViewModel_HiltModules.KeyModule.provide());
        builder.put(ViewModelMapModule.KEYS[26], LoginViewModel_HiltModules.KeyModule.provide());
        builder.put(ViewModelMapModule.KEYS[27], MainViewModel_HiltModules.KeyModule.provide());
        builder.put(ViewModelMapModule.KEYS[28], MineViewModel_HiltModules.KeyModule.provide());
        // Two MineViewModel classes exist in different packages. This one is fully qualified so it
        // does not clash with the caipumine import used at KEYS[28].
        builder.put(ViewModelMapModule.KEYS[29], com.zq.zqbao.feature.mine.MineViewModel_HiltModules.KeyModule.provide());
        builder.put(ViewModelMapModule.KEYS[30], MyFeedbackViewModel_HiltModules.KeyModule.provide());
        builder.put(ViewModelMapModule.KEYS[31], NovelViewModel_HiltModules.KeyModule.provide());
        builder.put(ViewModelMapModule.KEYS[32], QuestionTypeHomeViewModel_HiltModules.KeyModule.provide());
        builder.put(ViewModelMapModule.KEYS[33], SleepViewModel_HiltModules.KeyModule.provide());
        builder.put(ViewModelMapModule.KEYS[34], SplashViewModel_HiltModules.KeyModule.provide());
        builder.put(ViewModelMapModule.KEYS[35], TeenModeViewModel_HiltModules.KeyModule.provide());
        builder.put(ViewModelMapModule.KEYS[36], VipLevelViewModel_HiltModules.KeyModule.provide());
        builder.put(ViewModelMapModule.KEYS[37], VitalityViewModel_HiltModules.KeyModule.provide());
        builder.put(ViewModelMapModule.KEYS[38], WalkerViewModel_HiltModules.KeyModule.provide());
        builder.put(ViewModelMapModule.KEYS[39], WechatGroupViewModel_HiltModules.KeyModule.provide());
        // LazyClassKeyMap.of lets callers look entries up by Class while the keys stay strings, so
        // building the map does not load the view model classes.
        return LazyClassKeyMap.of(builder.buildOrThrow());
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The factory gets a freshly built key map and a new view-model builder. The builder holds
        // only the app-wide and retained components and no reference to this activity component.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(singletonComponent, activityRetainedComponent));
    }

    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        // Wired the same way as the builder given to the factory above: app-wide and retained
        // components only.
        return new ViewModelComponentBuilderImpl(singletonComponent, activityRetainedComponent);
    }

    /**
     * Must run before MainActivity reads any of these fields; it only assigns them and never reads
     * them back.
     */
    @Override
    public final void injectMainActivity(final MainActivity mainActivity) {
        // prefs reads the same appPreferencesProvider that the services and workers read.
        mainActivity.prefs = singletonComponent.appPreferencesProvider.get();
        mainActivity.bgMusicManager = singletonComponent.bgMusicManagerProvider.get();
        mainActivity.rewardedAdPromptManager = singletonComponent.rewardedAdPromptManagerProvider.get();
        mainActivity.adPlacementRepository = singletonComponent.adPlacementRepositoryProvider.get();
        // advHelper is filled from adManagerProvider, and themeRepository from
        // themePreferencesProvider; the field names differ from their sources.
        mainActivity.advHelper = singletonComponent.adManagerProvider.get();
        mainActivity.fuliRepository = singletonComponent.fuliRepositoryProvider.get();
        mainActivity.themeRepository = singletonComponent.themePreferencesProvider.get();
        mainActivity.userRepository = singletonComponent.userRepositoryProvider.get();
    }

    @Override
    public final ViewComponentBuilder viewComponentBuilder() {
        // Unlike the fragment and view-model builders, the view builder receives no parent
        // components.
        return new ViewComponentBuilderImpl();
    }
}
