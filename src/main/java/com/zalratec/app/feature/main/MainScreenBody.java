/*
 * Composable body lambda that renders FuliScreen. It passes along the content lambdas, managers
 * and states captured at construction, plus callbacks it builds and caches in the composition.
 * Each invoke either skips when Compose reports unchanged inputs, or rebuilds the cached callbacks
 * inside replace groups, reads the popup request and loading states, and forwards everything to
 * FuliScreen. Callbacks built from the view model or the context are recreated only when that
 * instance changes. The default provider and the auth field setter are created only when their
 * slot is empty.
 */
package com.zalratec.app.feature.main;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import actions.MainViewModelAction;
import app.di.WidgetActionLambda;
import app.compose.image.DefaultProvider;
import app.compat.platform.ComposeKeys;
import com.fendano.ysmfxs.feature.auth.AuthFieldSetter;
import com.zq.zqbao.feature.fuli.FuliDestination;
import com.zq.zqbao.feature.fuli.FuliScreenKt;
import com.zq.zqbao.feature.fuli.FuliViewModel;
import com.zq.zqbao.feature.fuli.RewardQueueManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MainScreenBody implements Function2 {
    public final MainViewModel $authWebSpecialViewModel;
    public final Function0 $specialTopicContent;
    public final Function2 $websiteListContent;
    public final Function0 $protocolContent;
    public final Function0 $settingsContent;
    public final Function0 $aboutContent;
    public final Function0 $helpContent;
    public final Function0 $privacyPolicyContent;
    public final Function0 $userAgreementContent;
    public final Context $context;
    public final RewardQueueManager $fuliPopupQueueManager;
    public final FuliViewModel $fuliViewModel;
    /**
     * This state and the ones below are read inside invoke during composition. A change to any of
     * them therefore recomposes this body.
     */
    public final State $fuliPopupRequest$delegate;
    public final State $isLoginLoading$delegate;
    public final MutableState $fuliWebDialogVisible$delegate;
    public final MutableState $authState$delegate;

    public MainScreenBody(MainViewModel mainViewModel, Function0 specialTopicContent, Function2 websiteListContent, Function0 protocolContent, Function0 settingsContent, Function0 aboutContent, Function0 helpContent, Function0 privacyPolicyContent, Function0 userAgreementContent, Context context, RewardQueueManager rewardQueueManager, FuliViewModel fuliViewModel, State fuliPopupRequest, State isLoginLoading, MutableState fuliWebDialogVisible, MutableState authState) {
        this.$authWebSpecialViewModel = mainViewModel;
        this.$specialTopicContent = specialTopicContent;
        this.$websiteListContent = websiteListContent;
        this.$protocolContent = protocolContent;
        this.$settingsContent = settingsContent;
        this.$aboutContent = aboutContent;
        this.$helpContent = helpContent;
        this.$privacyPolicyContent = privacyPolicyContent;
        this.$userAgreementContent = userAgreementContent;
        this.$context = context;
        this.$fuliPopupQueueManager = rewardQueueManager;
        this.$fuliViewModel = fuliViewModel;
        this.$fuliPopupRequest$delegate = fuliPopupRequest;
        this.$isLoginLoading$delegate = isLoginLoading;
        this.$fuliWebDialogVisible$delegate = fuliWebDialogVisible;
        this.$authState$delegate = authState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // The low two bits of the changed mask equal 2 when the caller reports unchanged
        // parameters. Only when the composer also allows skipping is the whole body skipped and
        // the earlier output kept.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The trace start here and the trace end at the bottom are both guarded by the same
            // check, so they stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1112678382, intValue, -1, "com.fendano.ysmfxs.feature.main.MainScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainScreen.kt:221)");
            }
            // Each startReplaceGroup/endReplaceGroup pair gives the remembered slot inside it a
            // stable position. The integer keys must stay distinct and every start must have its
            // matching end.
            composer.startReplaceGroup(-1284249338);
            MainViewModel mainViewModel = this.$authWebSpecialViewModel;
            boolean primaryChanged = composer.changedInstance(mainViewModel);
            Object rememberedPrimary = composer.rememberedValue();
            // The action is recreated when the view model instance differs from the previous
            // composition, or when the slot is still empty on first composition. Otherwise the
            // same object is reused, so FuliScreen sees a stable callback.
            if (primaryChanged || rememberedPrimary == Composer.Companion.getEmpty()) {
                rememberedPrimary = new MainViewModelAction(mainViewModel, 3);
                composer.updateRememberedValue(rememberedPrimary);
            }
            Function0 onPrimaryAction = (Function0) rememberedPrimary;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1284242170);
            boolean secondaryChanged = composer.changedInstance(mainViewModel);
            Object rememberedSecondary = composer.rememberedValue();
            // Uses the same identity check on the view model as the primary action, but lives in
            // its own group and slot and is built with a different kind value.
            if (secondaryChanged || rememberedSecondary == Composer.Companion.getEmpty()) {
                rememberedSecondary = new MainViewModelAction(mainViewModel, 4);
                composer.updateRememberedValue(rememberedSecondary);
            }
            Function0 onSecondaryAction = (Function0) rememberedSecondary;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1284225288);
            Context context = this.$context;
            boolean contextChanged = composer.changedInstance(context);
            Object rememberedContextAction = composer.rememberedValue();
            // This callback is keyed on the context rather than the view model, so only a
            // different Context instance rebuilds it.
            if (contextChanged || rememberedContextAction == Composer.Companion.getEmpty()) {
                rememberedContextAction = new WidgetActionLambda(context, 5);
                composer.updateRememberedValue(rememberedContextAction);
            }
            Function0 onContextAction = (Function0) rememberedContextAction;
            composer.endReplaceGroup();
            State fuliPopupRequest = this.$fuliPopupRequest$delegate;
            // The request state is read twice, once for the destination and once for the reward
            // amount. Both values come from the current FuliNavigationRequest.
            FuliDestination destination = ((FuliNavigationRequest) fuliPopupRequest.getValue()).destination;
            long rewardAmount = ((FuliNavigationRequest) fuliPopupRequest.getValue()).rewardAmount;
            composer.startReplaceGroup(-1284198760);
            boolean requestChanged = composer.changedInstance(mainViewModel);
            Object rememberedRequest = composer.rememberedValue();
            if (requestChanged || rememberedRequest == Composer.Companion.getEmpty()) {
                rememberedRequest = new MainViewModelAction(mainViewModel, 5);
                composer.updateRememberedValue(rememberedRequest);
            }
            Function0 onRequestAction = (Function0) rememberedRequest;
            Object rememberedDefault = ComposeKeys.rememberKey(composer, -1284195666);
            Composer.Companion companion = Composer.Companion;
            // The value returned by ComposeKeys.rememberKey is compared with the empty marker.
            // Only when it is empty is a DefaultProvider created and stored. There is no change
            // check here, so it stays the same object afterwards.
            if (rememberedDefault == companion.getEmpty()) {
                rememberedDefault = new DefaultProvider(10);
                composer.updateRememberedValue(rememberedDefault);
            }
            Function0 defaultAction = (Function0) rememberedDefault;
            // This closes the group opened before the request action, which covers both the
            // request action and the default provider.
            composer.endReplaceGroup();
            // Loading shows only when the login loading state is exactly 2 and the web dialog is
            // hidden. For example, state 2 with the dialog visible gives false, and state 1 gives
            // false whatever the dialog is doing.
            boolean showLoading = ((Number) this.$isLoginLoading$delegate.getValue()).intValue() == 2 && !((Boolean) this.$fuliWebDialogVisible$delegate.getValue()).booleanValue();
            composer.startReplaceGroup(-1284189095);
            Object rememberedSetter = composer.rememberedValue();
            // The setter wraps the authState MutableState. It is stored only when the slot is
            // empty and is never recreated on later compositions.
            if (rememberedSetter == companion.getEmpty()) {
                rememberedSetter = new AuthFieldSetter(this.$authState$delegate, 3);
                composer.updateRememberedValue(rememberedSetter);
            }
            Function1 authFieldSetter = (Function1) rememberedSetter;
            composer.endReplaceGroup();
            // Arguments are positional and must match FuliScreen's parameter order. The three
            // false flags and the integers after the composer are passed as fixed values.
            FuliScreenKt.FuliScreen(onPrimaryAction, this.$specialTopicContent, this.$websiteListContent, onSecondaryAction, this.$protocolContent, this.$settingsContent, this.$aboutContent, this.$helpContent, this.$privacyPolicyContent, this.$userAgreementContent, onContextAction, destination, rewardAmount, onRequestAction, defaultAction, false, false, false, showLoading, authFieldSetter, this.$fuliPopupQueueManager, this.$fuliViewModel, composer, 0, 1772544, 518, 393216);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
