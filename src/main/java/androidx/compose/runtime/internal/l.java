/*
 * Dispatches one of twenty composable calls for the Compose runtime, each rebuilt from four
 * captured values and a changed mask. The constructor stores the selector in a, the captures in c
 * through f and the mask in b. invoke then casts the captures to the parameter types of the target
 * chosen by a and passes on the Composer from p1. Branch 0 forwards to a ComposableLambdaImpl held
 * in c and returns its result, while branches 1 to 18 and the default each call a named composable
 * and return Unit.
 */
package androidx.compose.runtime.internal;

import kotlin.Unit;

import ui.ActionButtonKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.di.ActionFunction;

import com.fendano.ysmfxs.feature.auth.AuthViewModel;
import com.fendano.ysmfxs.feature.auth.WechatLoginScreenKt;
import com.app.feature.novel.NovelItem;
import com.app.feature.novel.NovelScreensKt;
import com.zq.zqbao.data.remote.model.FuliTaskItem;
import com.zq.zqbao.feature.agent.AgentState;
import com.zq.zqbao.feature.caipu.CaipuSearchScreenKt;
import com.zq.zqbao.feature.caipu.CaipuViewModel;
import com.zq.zqbao.feature.caipumine.AboutUsScreenKt;
import com.zq.zqbao.feature.caipumine.MineInfoViewModel;
import com.zq.zqbao.feature.caipumine.MineScreenKt;
import com.zq.zqbao.feature.eat.ActionCallback;
import com.zq.zqbao.feature.eat.EatDesignMetrics;
import com.zq.zqbao.feature.eat.EatRewardOverlay;
import com.zq.zqbao.feature.eat.EatRewardUiState;
import com.zq.zqbao.feature.eat.EatStateComposables;
import com.zq.zqbao.feature.food.FoodMetrics;
import com.zq.zqbao.feature.food.FoodNutrientTargets;
import com.zq.zqbao.feature.food.FoodSearchCard;
import com.zq.zqbao.feature.food.FoodScreenKt;
import com.zq.zqbao.feature.fuli.FuliRewardPopupKt;
import com.zq.zqbao.feature.fuli.FlipCardRewardPopupState;
import com.zq.zqbao.feature.fuli.LevelDescComposables;
import com.zq.zqbao.feature.fuli.FuliScreenKt;
import com.zq.zqbao.feature.question.HomeScreenKt;
import com.zq.zqbao.feature.question.QuestionViewModel;
import com.zq.zqbao.feature.sleep.SleepDesignMetrics;
import com.zq.zqbao.feature.sleep.SleepRewardPopupKt;
import com.zq.zqbao.feature.sleep.SleepRulesDialogKt;
import com.zq.zqbao.feature.sleep.SleepRewardPopupUiState;
import com.zq.zqbao.feature.walker.WalkerActionFunction;
import com.zq.zqbao.feature.walker.WalkerComponents;
import com.zq.zqbao.feature.walker.WalkerDesignMetrics;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Restart lambda: field a selects the composable to call, b holds its changed flags.
public final class l implements Function2 {
    public final int a;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final int b;

    /**
     * The four captures fill c, d, e and f in that order, and changedFlags goes to b. Every branch
     * reads exactly those four slots, so the values must be ordered to match the one branch that
     * switchCase selects.
     */
    public l(Object captured0, Object captured1, Object captured2, Object captured3, int changedFlags, int switchCase) {
        this.a = switchCase;
        this.c = captured0;
        this.d = captured1;
        this.e = captured2;
        this.f = captured3;
        this.b = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.a) {
            case 0: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                // Because c holds the lambda in branch 0, only d, e and f reach it, as its three
                // arguments before the Composer and mask.
                ComposableLambdaImpl lambda = (ComposableLambdaImpl) this.c;
                Object lastArg = this.f;
                int changed = this.b;
                // The restarted call gets the captured changed value b with bit 0 set, as the
                // library's own restart does.
                return lambda.invoke(this.d, this.e, lastArg, composer, RecomposeScopeImplKt.updateChangedFlags(changed) | 1);
            }
            case 1: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // Bit 0 is set before updateChangedFlags here but after it in branch 0. With b =
                // 6, branch 0 passes updateChangedFlags(6) | 1, while this branch and the later
                // ones pass updateChangedFlags(7).
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.b | 1);
                // d is cast only to the generic Function2 interface, so any two-argument Kotlin
                // function passes the cast, whatever its parameter types.
                WechatLoginScreenKt.WechatLoginScreen((Function0) this.c, (Function2) this.d, (Function0) this.e, (AuthViewModel) this.f, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.b | 1);
                // c and d are both NovelItem, so their capture order decides which item fills
                // which slot. e must be the ImageVector and f the Function1.
                NovelScreensKt.NovelBottomTab((NovelItem) this.c, (NovelItem) this.d, (ImageVector) this.e, (Function1) this.f, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.b | 1);
                // c, d and e are all Function0, so mixing them up still passes every cast and only
                // changes which callback is bound where; f must be an AgentState.
                ActionButtonKt.ActionButton((Function0) this.c, (Function0) this.d, (Function0) this.e, (AgentState) this.f, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.b | 1);
                // c is cast to Modifier.Companion, not Modifier, so a chained modifier in this
                // slot throws ClassCastException. Branches 5, 10 and 14 accept any Modifier
                // instead.
                CaipuSearchScreenKt.CaipuSearchScreen((Modifier.Companion) this.c, (Function0) this.d, (Function1) this.e, (CaipuViewModel) this.f, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.b | 1);
                // f must be a ComposableLambda, the runtime's composable-lambda type. It is passed
                // on as the content slot, after the Function0, Modifier and Alignment.
                CaipuSearchScreenKt.PressableBox((Function0) this.c, (Modifier) this.d, (Alignment) this.e, (ComposableLambda) this.f, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.b | 1);
                // e is cast to the generic Function2 and f to MineInfoViewModel. Only the two
                // leading Function0 captures can be swapped without a cast failure.
                AboutUsScreenKt.aboutUsScreen((Function0) this.c, (Function0) this.d, (Function2) this.e, (MineInfoViewModel) this.f, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.b | 1);
                // All four captures are Function0, so this branch accepts any four no-argument
                // functions, and their order alone decides which callback lands where.
                MineScreenKt.MineAssetsCard((Function0) this.c, (Function0) this.d, (Function0) this.e, (Function0) this.f, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.b | 1);
                // c must be an EatRewardUiState and d an EatDesignMetrics; the two trailing
                // Function0 captures go to the overlay in capture order.
                EatRewardOverlay.rewardOverlay((EatRewardUiState) this.c, (EatDesignMetrics) this.d, (Function0) this.e, (Function0) this.f, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.b | 1);
                // The List cast checks only that c is a List; its element types are not checked
                // here because of erasure.
                EatStateComposables.EatRulesOverlay((List) this.c, (String) this.d, (EatDesignMetrics) this.e, (Function0) this.f, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.b | 1);
                // The Modifier sits in e, third of four, unlike branch 14, where it comes last.
                FoodScreenKt.smallPresetChip((FoodMetrics) this.c, (String) this.d, (Modifier) this.e, (Function0) this.f, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.b | 1);
                // d must be a FoodSearchCard and f a FoodNutrientTargets; e is the only String and
                // fills the third parameter.
                FoodScreenKt.FoodSearchResultCard((FoodMetrics) this.c, (FoodSearchCard) this.d, (String) this.e, (FoodNutrientTargets) this.f, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.b | 1);
                // f is cast to Function3, the only three-argument function type cast anywhere in
                // this class.
                FuliRewardPopupKt.chestRewardBottomSheetContent((FuliTaskItem) this.c, (List) this.d, (Function1) this.e, (Function3) this.f, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 13: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.b | 1);
                // As in branch 4, c must be the Modifier.Companion object itself; d is a raw List,
                // followed by two Function0 callbacks.
                LevelDescComposables.LevelDescScreen((Modifier.Companion) this.c, (List) this.d, (Function0) this.e, (Function0) this.f, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 14: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.b | 1);
                // Three Strings fill c through e in order, and the Modifier comes last in f.
                FuliScreenKt.nonMemberIncomeColumn((String) this.c, (String) this.d, (String) this.e, (Modifier) this.f, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 15: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.b | 1);
                // c must be a FlipCardRewardPopupState; the three Function0 values in d through f
                // share a type, so only their position tells them apart.
                FuliScreenKt.FlipCardRewardDialog((FlipCardRewardPopupState) this.c, (Function0) this.d, (Function0) this.e, (Function0) this.f, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 16: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.b | 1);
                // c must be a QuestionViewModel, followed by three Function0 callbacks in d, e and
                // f.
                HomeScreenKt.HomeScreen((QuestionViewModel) this.c, (Function0) this.d, (Function0) this.e, (Function0) this.f, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 17: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.b | 1);
                // e and f are cast to ActionCallback and ActionFunction rather than to plain
                // Function types, so each capture must be an instance of that exact type, not just
                // any function value.
                SleepRewardPopupKt.SleepRewardVideoPopup((SleepRewardPopupUiState) this.c, (SleepDesignMetrics) this.d, (ActionCallback) this.e, (ActionFunction) this.f, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 18: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.b | 1);
                // The types overlap with branch 9 but in a different order: metrics first, then
                // the List and String, then an ActionFunction in f.
                SleepRulesDialogKt.SleepRulesDialog((SleepDesignMetrics) this.c, (List) this.d, (String) this.e, (ActionFunction) this.f, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // The default covers 19 and every other value outside 0 to 18, negatives included. All
            // of them call renderRulesDialog, which needs a WalkerActionFunction in f.
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.b | 1);
                WalkerComponents.renderRulesDialog((List) this.c, (String) this.d, (WalkerDesignMetrics) this.e, (WalkerActionFunction) this.f, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
