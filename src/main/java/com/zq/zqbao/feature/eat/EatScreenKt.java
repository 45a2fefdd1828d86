/*
 * Compose entry point for the eat page. It resolves an EatViewModel through a Hilt factory,
 * collects its uiState, and registers three effects: a lifecycle effect keyed on the view model
 * and lifecycle owner, a reward-ad prompt effect keyed on the loading flag, and a Unit-keyed
 * effect that is disposed only when the page leaves. It then remembers one callback per user
 * action and passes the page state and those callbacks to EatStatePage. On restart, the resolved
 * view model is passed back in.
 */
package com.zq.zqbao.feature.eat;

import android.app.Activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import app.compose.dispatch.ComposeLambdaDispatcher;
import app.core.SwitchLambda;
import app.di.ActionFunction;
import app.theme.ComposableCallAdapter;
import com.app.feature.novel.ItemMapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * 吃饭页面入口。
 */
public abstract class EatScreenKt {

    /**
     * 吃饭页面：获取 EatViewModel，注册生命周期与激励广告相关副作用，并渲染页面状态。
     */
    public static final void EatScreen(Function0 onBack, EatViewModel viewModel, Composer composer, int mask) {
        EatViewModel eatViewModel;
        // The group key must stay stable, because Compose uses it to match this restart group
        // across recompositions.
        Composer composer2 = composer.startRestartGroup(1514855659);
        int dirty = mask;
        // Bits 1–2 hold onBack's change state. When the caller left them as 0, the instance is
        // compared here: 4 means changed, 2 means same.
        if ((mask & 6) == 0) {
            dirty |= composer2.changedInstance(onBack) ? 4 : 2;
        }
        if ((mask & 48) == 0) {
            dirty |= 16;
        }
        // 19 keeps bits 0, 1 and 4, and 18 needs bit 0 clear with bits 1 and 4 set. That is the
        // case for an unforced call where onBack compared the same and viewModel carries 16. Only
        // then, and only when Compose permits skipping, is the body bypassed.
        if ((dirty & 19) == 18 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
            eatViewModel = viewModel;
        } else {
            composer2.startDefaults();
            // A clear bit 0 in mask, or invalid defaults, sends control here, where the view model
            // is looked up from the current ViewModelStoreOwner with a Hilt factory.
            if ((mask & 1) == 0 || composer2.getDefaultsInvalid()) {
                composer2.startReplaceableGroup(1890788296);

                ViewModelStoreOwner viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer2, LocalViewModelStoreOwner.$stable);
                // Without an owner there is nowhere to store the view model, so composition fails
                // with this exception.
                if (viewModelStoreOwner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory hiltViewModelFactory = HiltViewModelKt.createHiltViewModelFactory(viewModelStoreOwner, composer2, 0);
                composer2.startReplaceableGroup(1729797275);
                // Owners that supply default creation extras pass them through; any other owner
                // gets the empty extras.
                CreationExtras eatCreationExtras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
                // Returns the EatViewModel already stored in the owner if there is one, and
                // otherwise creates it with the Hilt factory, so recompositions see the same
                // instance.
                ViewModel viewModelInstance = ViewModelKt.viewModel(EatViewModel.class, viewModelStoreOwner, null, hiltViewModelFactory, eatCreationExtras, composer2, 36936, 0);
                composer2.endReplaceableGroup();

                composer2.endReplaceableGroup();
                eatViewModel = (EatViewModel) viewModelInstance;
                // Clearing bits 4–6 (112) drops viewModel's change state, because the value now
                // comes from this lookup.
                dirty &= ~112;
            } else {
                // Defaults are still valid, so the earlier defaults group is skipped and the
                // passed view model is used.
                composer2.skipToGroupEnd();
                dirty &= ~112;
                eatViewModel = viewModel;
            }
            composer2.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1514855659, dirty, -1, "com.zq.zqbao.feature.eat.EatScreen (EatScreen.kt:19)");
            }

            Object consumeObj = composer2.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // LocalContext may be a non-Activity context. In that case eatContext is null, and the
            // action objects built from it below receive null.
            Activity eatContext = consumeObj instanceof Activity ? (Activity) consumeObj : null;
            LifecycleOwner eatLifecycleOwner = composer2.consume(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner());

            EatViewModel lifecycleRewardViewModel = eatViewModel;
            // Reading eatState.getValue() below makes this function recompose whenever the
            // collected uiState emits a new value.
            State eatState = SnapshotStateKt.collectAsState(eatViewModel.getUiState(), null, composer2, 0, 1);

            Composer nextComposer = composer2;
            nextComposer.startReplaceGroup(889204325);
            // Each remember block in this method follows the same pattern: it rebuilds the object
            // only when a captured instance changed or the slot is still empty, and otherwise
            // reuses the stored one, so callbacks keep their identity across recompositions.
            boolean changedLifecycle = nextComposer.changedInstance(lifecycleRewardViewModel) | nextComposer.changedInstance(eatLifecycleOwner);
            Object nextValue = nextComposer.rememberedValue();
            if (changedLifecycle || nextValue == Composer.Companion.getEmpty()) {
                nextValue = new ComposeLambdaDispatcher(26, eatLifecycleOwner, lifecycleRewardViewModel);
                nextComposer.updateRememberedValue(nextValue);
            }
            Function1 function1 = (Function1) nextValue;
            nextComposer.endReplaceGroup();

//观察 新的生命周期
            EffectsKt.DisposableEffect(eatLifecycleOwner, lifecycleRewardViewModel, function1, composer2, 0);
            // The boxed loading flag is the LaunchedEffect key, so the effect restarts only when
            // the flag flips between true and false.
            Boolean boolValue = Boolean.valueOf(((EatUiState) eatState.getValue()).getRewardVideoLoading());
            composer2.startReplaceGroup(889216443);
            // The effect is rebuilt only when the State object itself changes. It reads the
            // current value each time it runs.
            boolean bBig = composer2.changed(eatState);

            Object rememberedValue = composer2.rememberedValue();
            if (bBig || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new RewardAdEffect(eatState, null);
                composer2.updateRememberedValue(rememberedValue);
            }
            Function2 rewardAdEffect = (Function2) rememberedValue;
            composer2.endReplaceGroup();
//广告加载中提示随加载状态切换
            EffectsKt.LaunchedEffect(boolValue, rewardAdEffect, composer2, 0);

            Unit unit = Unit.INSTANCE;
            composer2.startReplaceGroup(889223506);
            Object objValue = composer2.rememberedValue();
            // This slot has no change check, so ItemMapper(12) is created once and then kept.
            if (objValue == Composer.Companion.getEmpty()) {
                objValue = new ItemMapper(12);
                composer2.updateRememberedValue(objValue);
            }
            Function1 disposeEffect = (Function1) objValue;
            composer2.endReplaceGroup();
//离开页面时关闭激励广告加载提示
            EffectsKt.DisposableEffect(unit, disposeEffect, composer2, 54);

            EatPageUiState pageUiStateValue = ((EatUiState) eatState.getValue()).getPage();

            composer2.startReplaceGroup(889228507);

            // 返回回调
            boolean changedBack = composer2.changedInstance(lifecycleRewardViewModel) | ((dirty & 14) == 4);
            Object rememberedBack = composer2.rememberedValue();
            if (changedBack || rememberedBack == Composer.Companion.getEmpty()) {
                rememberedBack = new SwitchLambda(29, lifecycleRewardViewModel, onBack);
                composer2.updateRememberedValue(rememberedBack);
            }
            Function0 onBackAction = (Function0) rememberedBack;
            composer2.endReplaceGroup();

            composer2.startReplaceGroup(889231444);

            boolean changedContext = composer2.changedInstance(eatContext) | composer2.changedInstance(lifecycleRewardViewModel);
            Object rememberedContext = composer2.rememberedValue();
            if (changedContext || rememberedContext == Composer.Companion.getEmpty()) {
                rememberedContext = new ComposeLambdaDispatcher(27, eatContext, lifecycleRewardViewModel);
                composer2.updateRememberedValue(rememberedContext);
            }
            Function1 eatMealAction = (Function1) rememberedContext;
            composer2.endReplaceGroup();

            composer2.startReplaceGroup(889234282);

            boolean changedMeal = composer2.changedInstance(eatContext) | composer2.changedInstance(lifecycleRewardViewModel);
            Object rememberedMeal = composer2.rememberedValue();
            if (changedMeal || rememberedMeal == Composer.Companion.getEmpty()) {
                // EatButtonAction is used for two actions, selected by its last argument: 0 here
                // for the footer action and 1 below for the reward click.
                rememberedMeal = new EatButtonAction(eatContext, lifecycleRewardViewModel, 0);
                composer2.updateRememberedValue(rememberedMeal);
            }
            Function0 eatFooterAction = (Function0) rememberedMeal;
            composer2.endReplaceGroup();

            composer2.startReplaceGroup(889236683);
            boolean changedRules0 = composer2.changedInstance(lifecycleRewardViewModel);
            Object rememberedRules0 = composer2.rememberedValue();
            if (changedRules0 || rememberedRules0 == Composer.Companion.getEmpty()) {
                // Wraps a bound reference to the view model's showRules(), carrying its name and
                // JVM signature as strings.
                rememberedRules0 = new ActionFunction(0, lifecycleRewardViewModel, EatViewModel.class, "showRules", "showRules()V", 0, 5);
                composer2.updateRememberedValue(rememberedRules0);
            }
            Function0 onShowRules = (Function0) rememberedRules0;
            composer2.endReplaceGroup();

            Function0 showRulesAction = (Function0) onShowRules;
            composer2.startReplaceGroup(889238350);

            boolean changedDismissRules = composer2.changedInstance(lifecycleRewardViewModel);
            Object rememberedDismissRules = composer2.rememberedValue();
            if (changedDismissRules || rememberedDismissRules == Composer.Companion.getEmpty()) {
                rememberedDismissRules = new ActionFunction(0, lifecycleRewardViewModel, EatViewModel.class, "dismissRules", "dismissRules()V", 0, 6);
                composer2.updateRememberedValue(rememberedDismissRules);
            }
            Function0 onDismissRules = (Function0) rememberedDismissRules;
            composer2.endReplaceGroup();

            Function0 dismissRulesAction = (Function0) onDismissRules;
            composer2.startReplaceGroup(889240109);
            boolean changedRewardClick = composer2.changedInstance(eatContext) | composer2.changedInstance(lifecycleRewardViewModel);
            Object rememberedRewardClick = composer2.rememberedValue();
            if (changedRewardClick || rememberedRewardClick == Composer.Companion.getEmpty()) {
                rememberedRewardClick = new EatButtonAction(eatContext, lifecycleRewardViewModel, 1);
                composer2.updateRememberedValue(rememberedRewardClick);
            }
            Function0 onRewardClick = (Function0) rememberedRewardClick;
            composer2.endReplaceGroup();

            composer2.startReplaceGroup(889242863);
            boolean changedDismissReward = composer2.changedInstance(lifecycleRewardViewModel);
            Object rememberedDismissReward = composer2.rememberedValue();
            if (changedDismissReward || rememberedDismissReward == Composer.Companion.getEmpty()) {
                ActionFunction dismissRewardReference = new ActionFunction(0, lifecycleRewardViewModel, EatViewModel.class, "dismissReward", "dismissReward()V", 0, 4);
                composer2.updateRememberedValue(dismissRewardReference);
                rememberedDismissReward = dismissRewardReference;
            }
            Function0 onDismissReward = (Function0) rememberedDismissReward;
            composer2.endReplaceGroup();

            Function0 dismissRewardAction = (Function0) onDismissReward;
            // 渲染页面状态
            EatStateComposables.EatStatePage(
                    pageUiStateValue,
                    onBackAction,
                    eatMealAction,
                    eatFooterAction,
                    showRulesAction,
                    dismissRulesAction,
                    onRewardClick,
                    dismissRewardAction,
                    composer2,
                    0
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // A null scope means Compose will not restart this function on its own. Otherwise the
        // scope is given a lambda that calls it again.
        ScopeUpdateScope scopeUpdate = composer2.endRestartGroup();
        if (scopeUpdate != null) {
            // The restart lambda captures the resolved eatViewModel rather than the original
            // parameter, together with onBack and the original mask.
            ComposableCallAdapter adapter = new ComposableCallAdapter(onBack, eatViewModel, mask, 15);
            scopeUpdate.updateScope(adapter);
        }
    }
}
