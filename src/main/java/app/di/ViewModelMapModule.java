/*
 * Gives Hilt the map from view model class name to provider. One provider per name is created
 * eagerly in the constructor, and each call to getHiltViewModelMap builds a fresh map over those
 * same providers. The assisted map is always empty.
 */
package app.di;

import com.google.common.collect.ImmutableMap;

import dagger.internal.LazyClassKeyMap;
import dagger.internal.Provider;

import java.util.Map;

/**
 * The view-model component: one SwitchingProvider per view model, keyed by the view model's class
 * name. KEYS is in SwitchingProvider id order, and SingletonComponentImpl builds the activity's
 * key set from the same list.
 */
public final class ViewModelMapModule extends ViewModelComponentHolder {
    /**
     * Order matters: KEYS[i] and viewModelProviders[i] stand for the same view model, so inserting
     * or moving a name shifts every later id. Two classes named MineViewModel sit in different
     * packages, and getName keeps the package, so their keys differ.
     */
    public static final String[] KEYS = {
            com.zq.zqbao.feature.caipumine.MineInfoViewModel.class.getName(),
            com.zq.zqbao.feature.agent.AgentWalletViewModel.class.getName(),
            com.zq.zqbao.feature.agent.AgentWalletViewModel2.class.getName(),
            com.zq.zqbao.feature.agent.AgentViewModel.class.getName(),
            com.zq.zqbao.feature.agent.AgentViewModel2.class.getName(),
            com.zq.zqbao.feature.agent.AgentInvitationViewModel.class.getName(),
            com.zq.zqbao.feature.agent.AgentRuleViewModel.class.getName(),
            com.zq.zqbao.feature.agent.AgentWalletDetailViewModel.class.getName(),
            com.zq.zqbao.feature.agent.CashWithdrawViewModel.class.getName(),
            com.zq.zqbao.feature.caipu.CaipuListViewModel.class.getName(),
            com.zq.zqbao.feature.caipu.CaipuFeedViewModel.class.getName(),
            com.zq.zqbao.feature.caipu.CaipuDetailViewModel.class.getName(),
            com.zq.zqbao.feature.caipu.CaipuHomeViewModel.class.getName(),
            com.zq.zqbao.feature.caipu.CaipuViewModel.class.getName(),
            com.zq.zqbao.feature.eat.EatViewModel.class.getName(),
            com.zq.zqbao.feature.feedback.FeedbackListViewModel.class.getName(),
            com.zq.zqbao.feature.feedback.FeedbackSubmitViewModel.class.getName(),
            com.zq.zqbao.feature.food.FoodSearchViewModel.class.getName(),
            com.zq.zqbao.feature.fuli.WithdrawViewModel.class.getName(),
            com.zq.zqbao.feature.fuli.FuliLevelDescViewModel.class.getName(),
            com.zq.zqbao.feature.fuli.RedBagRainViewModel.class.getName(),
            com.zq.zqbao.feature.fuli.FuliReserveViewModel.class.getName(),
            com.zq.zqbao.feature.fuli.FuliViewModel.class.getName(),
            com.zq.zqbao.feature.fuli.WithdrawViewModel2.class.getName(),
            com.zq.zqbao.feature.question.QuestionViewModel2.class.getName(),
            com.zq.zqbao.feature.question.QuestionViewModel.class.getName(),
            com.fendano.ysmfxs.feature.auth.AuthViewModel.class.getName(),
            com.zalratec.app.feature.main.MainViewModel.class.getName(),
            com.zq.zqbao.feature.caipumine.MineViewModel.class.getName(),
            com.zq.zqbao.feature.mine.MineViewModel.class.getName(),
            com.zq.zqbao.feature.feedback.MyFeedbackViewModel.class.getName(),
            com.app.feature.novel.NovelViewModel.class.getName(),
            com.zq.zqbao.feature.question.QuestionViewModel3.class.getName(),
            com.zq.zqbao.feature.sleep.SleepCoinViewModel.class.getName(),
            com.zq.zqbao.feature.splash.SplashAdViewModel.class.getName(),
            com.fendano.ysmfxs.feature.teen.TeenModeViewModel.class.getName(),
            com.zq.zqbao.feature.vip.VipLevelViewModel.class.getName(),
            com.zq.zqbao.feature.vitality.VitalityViewModel.class.getName(),
            com.zq.zqbao.feature.walker.WalkerViewModel.class.getName(),
            com.zq.zqbao.feature.wechatgroup.WechatGroupViewModel.class.getName()
    };

    public final AppComponent component;
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    /**
     * Passed as the second argument to every SwitchingProvider, so each provider receives this
     * component instance.
     */
    public final ViewModelMapModule self = this;
    /**
     * Sized from KEYS so both arrays always have the same length; the constructor fills every
     * slot.
     */
    public final Provider[] viewModelProviders = new Provider[KEYS.length];

    public ViewModelMapModule(AppComponent component, ActivityRetainedComponentImpl activityRetainedComponent) {
        this.component = component;
        this.activityRetainedComponent = activityRetainedComponent;
        for (int i = 0; i < KEYS.length; i++) {
            // Provider i gets id i, matching KEYS[i]; for example, id 0 is MineInfoViewModel and
            // id 1 is AgentWalletViewModel.
            viewModelProviders[i] = new SwitchingProvider(component, self, i);
        }
    }

    @Override
    public final Map getHiltViewModelMap() {
        // The expected size is known in advance, since there is one entry per key.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(KEYS.length);
        for (int i = 0; i < KEYS.length; i++) {
            builder.put(KEYS[i], viewModelProviders[i]);
        }
        // buildOrThrow throws IllegalArgumentException if a name appears twice in KEYS.
        // LazyClassKeyMap.of wraps the map so that lookups go by these class-name strings.
        return LazyClassKeyMap.of(builder.buildOrThrow());
    }

    @Override
    public final Map getHiltViewModelAssistedMap() {
        // No view model here is created with assisted injection.
        return ImmutableMap.of();
    }
}
