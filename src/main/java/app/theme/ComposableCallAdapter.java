/*
 * Re-invokes a composable from saved arguments when the Compose runtime restarts a scope. The
 * runtime calls invoke with a Composer and an Int, and the switch on variant picks which
 * composable receives arg0, arg1 and the saved changedFlags. The fields are final, so one instance
 * can be invoked again on every restart. Variants 0 to 4 call theme and runtime providers, and the
 * rest call app screens and rows. Several variant numbers throw UnsupportedOperationException on
 * invoke instead of composing anything, and any variant outside 0 to 28 falls through to the
 * SleepCoinScreen call.
 */
package app.theme;

import app.di.ActionFunction;

import app.theme2.AppThemeProvider;

import sleepcoin.SleepCoinScreenKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalContext;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaNImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.fendano.ysmfxs.feature.auth.LoginScreenKt;
import com.app.feature.novel.NovelBook;
import com.app.feature.novel.NovelItem;
import com.app.feature.novel.NovelScreensKt;
import com.app.feature.novel.ReaderSettings;
import com.fendano.ysmfxs.feature.teen.TeenModeScreenKtKt;
import com.fendano.ysmfxs.feature.teen.TeenModeViewModel;
import com.zq.zqbao.data.remote.model.AgentWalletDetailItem;
import com.zq.zqbao.data.remote.model.FuliHeader;
import com.zq.zqbao.data.remote.model.MyFeedbackItem;
import com.zq.zqbao.feature.agent.AgentRuleViewModel;
import com.zq.zqbao.feature.agent.AgentScreensKt;
import com.zq.zqbao.feature.caipumine.MineAssetAction;
import com.zq.zqbao.feature.caipumine.MineScreenKt;
import com.zq.zqbao.feature.eat.ActionCallback;
import com.zq.zqbao.feature.eat.EatScreenKt;
import com.zq.zqbao.feature.eat.EatViewModel;
import com.zq.zqbao.feature.feedback.FeedbackScreensKt;
import com.zq.zqbao.feature.food.FoodMetrics;
import com.zq.zqbao.feature.food.FoodScreenKt;
import com.zq.zqbao.feature.fuli.AccountDetailRecordUi;
import com.zq.zqbao.feature.fuli.FuliAccountDetailUiKt;
import com.zq.zqbao.feature.fuli.FuliLuckyWheelScreenKt;
import com.zq.zqbao.feature.fuli.FuliScreenKt;
import com.zq.zqbao.feature.fuli.FuliViewModel;
import com.zq.zqbao.feature.fuli.LevelCardModel;
import com.zq.zqbao.feature.fuli.LevelDescComposablesKt;
import com.zq.zqbao.feature.fuli.SignRewardUi;
import com.zq.zqbao.feature.question.HomeScreenKt;
import com.zq.zqbao.feature.sleep.SleepActions;
import com.zq.zqbao.feature.sleep.SleepCoinViewModel;
import com.zq.zqbao.feature.sleep.SleepDesignMetrics;
import com.zq.zqbao.feature.sleep.SleepIncomeRecordUiState;
import com.zq.zqbao.feature.sleep.SleepIncomeSheetKtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Implements the raw Function2, so invoke takes the Composer first and a Number second; the casts
 * in invoke throw ClassCastException for any other argument types.
 */
public final class ComposableCallAdapter implements Function2 {
    /**
     * Selects the branch in invoke; the four-argument constructor takes it as its last parameter,
     * and the array constructor fixes it to 5.
     */
    public final int variant;

    /**
     * First argument forwarded to the chosen composable, and its runtime type depends on variant:
     * an AppThemeConfig for 0, a ProvidedValue array for 2, a String for 6. The cast in invoke
     * throws if the type does not match.
     */
    public final Object arg0;

    /**
     * Second argument, usually a content lambda, callback or Modifier; for variant 4 it is the
     * single parameter handed to the ComposableLambdaImpl.
     */
    public final Object arg1;

    /**
     * Mask recorded at the original call; each composing branch sets bit 0 and passes the result
     * through updateChangedFlags, so a saved 0b0110 reaches the composable as
     * updateChangedFlags(0b0111).
     */
    public final int changedFlags;

    /**
     * Parameter order is (arg0, arg1, mask, variant): new ComposableCallAdapter(number, onChange,
     * changed, 6) later replays PhoneNumberInput(number, onChange) with that mask, so swapping the
     * two ints would select a different composable.
     */
    public ComposableCallAdapter(Object obj, Object obj2, int i, int i2) {
        this.variant = i2;
        this.arg0 = obj;
        this.arg1 = obj2;
        this.changedFlags = i;
    }

    /**
     * Keeps the argument array and the lambda for the N-argument form, but invoke throws for
     * variant 5, so an instance built this way cannot be invoked without an exception.
     */
    public ComposableCallAdapter(Object[] objArr, int i, ComposableLambdaNImpl composableLambdaNImpl) {
        this.variant = 5;
        this.arg0 = objArr;
        this.changedFlags = i;
        this.arg1 = composableLambdaNImpl;
    }

    /**
     * Casts the first argument to Composer; every composing branch returns Unit.INSTANCE except 4,
     * which returns whatever the lambda's own invoke gives.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        switch (this.variant) {
            case 0:
                // Re-provides the theme from the same AppThemeConfig instance captured at
                // construction, wrapped around the saved content lambda.
                AppThemeProvider.ProvideThemeWithConfig((AppThemeConfig) this.arg0, (Function2) this.arg1, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                // Cases 1 to 5 are the runtime's own restart lambdas (CompositionLocalProvider in
                // its three forms, ComposableLambdaImpl, ComposableLambdaNImpl) merged into this
                // class; they call the public composable again with the saved mask and bit 0 set.
                CompositionLocalKt.CompositionLocalProvider((ProvidedValue) this.arg0, (Function2) this.arg1, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                CompositionLocalKt.CompositionLocalProvider((ProvidedValue[]) this.arg0, (Function2) this.arg1, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 3:
                CompositionLocalKt.CompositionLocalProvider((CompositionLocalContext) this.arg0, (Function2) this.arg1, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 4:
                // Here arg0 is the lambda itself and arg1 its one parameter, so this branch
                // replays a single-argument composable lambda.
                return ((ComposableLambdaImpl) this.arg0).invoke(this.arg1, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            case 5:
                // The N-argument form splits its saved argument array around the composer inside
                // the runtime; no app code builds it.
                throw new UnsupportedOperationException("library lambda, variant 5");
            case 6:
                // Replays the phone field with the saved text and its change callback.
                LoginScreenKt.PhoneNumberInput((String) this.arg0, (Function1) this.arg1, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 7:
                // NovelBookCard(book, onClick) exists nowhere; the bookshelf draws bookshelfBookCard.
                throw new UnsupportedOperationException("ComposableCallAdapter variant 7");
            case 8:
                // NovelItemRow(item, modifier) exists nowhere in the novel screens.
                throw new UnsupportedOperationException("ComposableCallAdapter variant 8");
            case 9:
                // The build's ReaderSettingsPanel takes the book, page, view model and a page callback, not (settings, onDismiss).
                throw new UnsupportedOperationException("ComposableCallAdapter variant 9");
            case 10:
                // The trailing 0 is the default-parameter mask: no parameter counts as defaulted,
                // so the saved view model is used as given.
                TeenModeScreenKtKt.TeenModeScreen((Function0) this.arg0, (TeenModeViewModel) this.arg1, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
                return Unit.INSTANCE;
            case 11:
                AgentScreensKt.PromotionWalletDetailRow((AgentWalletDetailItem) this.arg0, (Function1) this.arg1, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 12:
                // The build's AgentEarningsScreen takes (onBack, onDailyBillClick, AgentWalletViewModel2); AgentEarningsViewModel exists nowhere.
                throw new UnsupportedOperationException("ComposableCallAdapter variant 12");
            case 13:
                // As in the teen-mode case, the trailing 0 keeps the saved view model rather than
                // a default one.
                AgentScreensKt.AgentRuleDialogScreen((Function0) this.arg0, (AgentRuleViewModel) this.arg1, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
                return Unit.INSTANCE;
            case 14:
                // The Modifier saved as arg1 is applied again on each restart.
                MineScreenKt.MineAssetItem((MineAssetAction) this.arg0, (Modifier) this.arg1, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 15:
                // Called without a default mask, unlike the view-model screens in cases 10 and 13.
                EatScreenKt.EatScreen((Function0) this.arg0, (EatViewModel) this.arg1, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 16:
                // Here arg1 is a two-argument function, not a plain callback.
                FeedbackScreensKt.FeedbackDetailSection((MyFeedbackItem) this.arg0, (Function2) this.arg1, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 17:
                // FoodMetricsCard(metrics, onClick) exists nowhere; the food screen draws its own day card.
                throw new UnsupportedOperationException("ComposableCallAdapter variant 17");
            case 18:
                FuliAccountDetailUiKt.AccountDetailRow((AccountDetailRecordUi) this.arg0, (Function1) this.arg1, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 19:
                LevelDescComposablesKt.LevelDescCard((LevelCardModel) this.arg0, (Modifier) this.arg1, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 20:
                // The build's FuliLuckyWheelScreen takes (viewModel, onBack, onNavigateMyPrize, onNavigateRules, onSpinFinished).
                throw new UnsupportedOperationException("ComposableCallAdapter variant 20");
            case 21:
                // Pairs the header data with a no-argument callback.
                FuliScreenKt.FuliHeaderSection((FuliHeader) this.arg0, (Function0) this.arg1, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 22:
                FuliScreenKt.SignRewardItem((SignRewardUi) this.arg0, (Modifier) this.arg1, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 23:
                // StyledText(text, style) exists nowhere in the welfare screen.
                throw new UnsupportedOperationException("ComposableCallAdapter variant 23");
            case 24:
                // The build's quiz HomeScreen takes (viewModel, onBackPressed, onFeedNavigate, ...), not (onBack, Modifier).
                throw new UnsupportedOperationException("ComposableCallAdapter variant 24");
            case 25:
                // The build's SleepIncomeSheet takes (records, metrics, onClose), not (metrics, ActionCallback).
                throw new UnsupportedOperationException("ComposableCallAdapter variant 25");
            case 26:
                // SleepIncomeHeader(metrics, SleepActions) exists nowhere.
                throw new UnsupportedOperationException("ComposableCallAdapter variant 26");
            case 27:
                // Both arguments are data, the record state and the layout metrics, with no
                // callback.
                SleepIncomeSheetKtKt.SleepIncomeRecordRow((SleepIncomeRecordUiState) this.arg0, (SleepDesignMetrics) this.arg1, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 28:
                // SleepBaseScene.Content(metrics, ActionFunction) exists nowhere; the build's SleepBaseScene takes (state, actions, content).
                throw new UnsupportedOperationException("ComposableCallAdapter variant 28");
            // Reached for any variant above 28 or below 0, so a mistyped variant also lands here;
            // the saved values must then be a Function0 and a SleepCoinViewModel.
            default:
                SleepCoinScreenKt.SleepCoinScreen((Function0) this.arg0, (SleepCoinViewModel) this.arg1, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
