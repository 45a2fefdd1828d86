/*
 * A single restart lambda shared by many composables that each take three arguments plus a
 * Composer and changed flags. Compose calls invoke with a Composer and a boxed int when a scope
 * must recompose. The kind field then picks the target, casts the untyped slots first, second and
 * third to that target's parameter types, and replays the call. The four constructors differ only
 * in parameter order and static types, so a creator can fill the slots in the order its arguments
 * come. What a slot means depends on kind alone, and if kind and slot contents do not match, the
 * replay fails with ClassCastException.
 */
package app.compose.lambda;

import kotlin.Unit;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;
import androidx.navigation.NavHostController;

import app.navigation.NavGraphHelper;

import com.zalratec.app.feature.main.MainViewModel;
import com.app.feature.novel.NovelScreensKt;
import com.app.feature.novel.ReaderPageUiState;
import com.app.feature.novel.ReaderSettings;
import com.zq.zqbao.data.remote.model.FeedbackThreadMessage;
import com.zq.zqbao.data.remote.model.FuliTaskItem;
import com.zq.zqbao.feature.agent.AgentScreensKt;
import com.zq.zqbao.feature.agent.AgentViewModel2;
import com.zq.zqbao.feature.agent.AgentWalletViewModel;
import com.zq.zqbao.feature.agent.AgentWalletViewModel2;
import com.zq.zqbao.feature.agent.InvitationViewModel;
import com.zq.zqbao.feature.agent.WalletViewModel;
import com.zq.zqbao.feature.caipumine.AboutUsScreenKt;
import com.zq.zqbao.feature.caipumine.MineViewModel;
import com.zq.zqbao.feature.eat.EatDesignMetrics;
import com.zq.zqbao.feature.eat.EatPrimaryActionUiState;
import com.zq.zqbao.feature.eat.EatPrimaryButtonKt;
import com.zq.zqbao.feature.feedback.FeedbackListViewModel;
import com.zq.zqbao.feature.feedback.FeedbackScreensKt;
import com.zq.zqbao.feature.feedback.MyFeedbackViewModel;
import com.zq.zqbao.feature.food.FoodMetrics;
import com.zq.zqbao.feature.food.FoodRecordCard;
import com.zq.zqbao.feature.food.FoodScreenKt;
import com.zq.zqbao.feature.fuli.FuliChestCountdownItem;
import com.zq.zqbao.feature.fuli.FuliMoreWelfareBottomSheetKt;
import com.zq.zqbao.feature.fuli.FuliMoreWelfareSheetState;
import com.zq.zqbao.feature.fuli.FuliRewardPopupKt;
import com.zq.zqbao.feature.fuli.FuliScreenKt;
import com.zq.zqbao.feature.fuli.FuliVipLevelViewModel;
import com.zq.zqbao.feature.fuli.QuickGuideUiItem;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableCallback implements Function2 {
    /** Selects which composable this restart lambda re-invokes. */
    public final int kind;

    /**
     * The first, second and third slots hold the original call's arguments; their types are fixed
     * only by the kind that reads them.
     */
    public final Object first;

    public final Object second;

    public final Object third;

    /**
     * These are the changed flags of the original call. Most branches OR in bit 0 so the replay is
     * not skipped.
     */
    public final int changed;

    /**
     * The primary constructor fills the slots in order; for example, kind 14 expects a name, a
     * version and an ImageBitmap as first, second and third.
     */
    public ComposableCallback(int changed, int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    /**
     * p1 is the Composer and p2 is a boxed int. Every branch casts p2 to Number, so a non-numeric
     * second argument fails whatever the kind.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                ((Number) p2).intValue();
                Context context = (Context) this.first;
                Function0 action = (Function0) this.second;
                Function0 otherAction = (Function0) this.third;
                // A stored value of 4 becomes 5 before updateChangedFlags adjusts it. Here, as in
                // most branches, the incoming integer is not passed on.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Kind 0 redraws the cancel-account dialog with the context and its two callbacks,
                // taken in slot order.
                ThemeSettingsScreenKt.cancelAccountDialog(context, action, otherAction, (Composer) p1, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                ((Number) p2).intValue();
                Function0 action = (Function0) this.second;
                MainViewModel mainViewModel = (MainViewModel) this.first;
                MineViewModel mineViewModel = (MineViewModel) this.third;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Kind 1 reads the slots out of order: the callback comes from second, the
                // MainViewModel from first and the MineViewModel from third.
                ThemeSettingsScreenKt.themeSettingsScreen(action, mainViewModel, mineViewModel, (Composer) p1, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                int intValue = ((Number) p2).intValue();
                // Kind 2 passes the stored flags unmodified and the incoming integer to
                // ComposableLambdaImpl.l, and returns that call's result instead of Unit.
                return ComposableLambdaImpl.l((ComposableLambdaImpl) this.first, this.second, this.third, this.changed, (Composer) p1, intValue);
            }
            case 3:
                // Kinds 3 and 4 likewise hand over the raw stored flags and the incoming integer.
                // They differ only in the effect scope type and the LifecycleEffectKt function
                // they call.
                return LifecycleEffectKt.a((LifecycleOwner) this.first, (LifecycleResumePauseEffectScope) this.second, (Function1) this.third, this.changed, (Composer) p1, ((Number) p2).intValue());
            case 4:
                return LifecycleEffectKt.f((LifecycleOwner) this.first, (LifecycleStartStopEffectScope) this.second, (Function1) this.third, this.changed, (Composer) p1, ((Number) p2).intValue());
            case 5: {
                ((Number) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Kind 5 casts first to Modifier.Companion, so only the bare Modifier object fits
                // that slot; a chained modifier would throw.
                NavGraphHelper.AppNavGraph((Modifier.Companion) this.first, (NavHostController) this.second, (String) this.third, (Composer) p1, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 6:
                ((Number) p2).intValue();
                // Kind 6 takes an icon vector and two Strings, in slot order.
                NovelScreensKt.MineRow((ImageVector) this.first, (String) this.second, (String) this.third, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 7: {
                ((Number) p2).intValue();
                String text = (String) this.first;
                ReaderSettings readerSettings = (ReaderSettings) this.second;
                Modifier modifier = (Modifier) this.third;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Kind 7 accepts any Modifier in third, unlike kind 8.
                NovelScreensKt.ReaderEdgeHint(text, readerSettings, modifier, (Composer) p1, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 8: {
                ((Number) p2).intValue();
                ReaderPageUiState readerPageUiState = (ReaderPageUiState) this.first;
                ReaderSettings readerSettings = (ReaderSettings) this.second;
                Modifier.Companion companion = (Modifier.Companion) this.third;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Kind 8 has the same Modifier.Companion restriction, here on the third slot.
                NovelScreensKt.ReaderPageItem(readerPageUiState, readerSettings, companion, (Composer) p1, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 9: {
                ((Number) p2).intValue();
                Function1 callback = (Function1) this.first;
                AgentWalletViewModel2 viewModel = (AgentWalletViewModel2) this.third;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Kinds 9 and 10 hold a Function1 in first and a Function0 in second, but pass
                // second before first. This matches the constructor that takes second, first,
                // third.
                AgentScreensKt.AgentEarningsScreen((Function0) this.second, callback, viewModel, (Composer) p1, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 10: {
                ((Number) p2).intValue();
                Function1 callback = (Function1) this.first;
                AgentViewModel2 viewModel = (AgentViewModel2) this.third;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AgentScreensKt.IncomeStatsScreen((Function0) this.second, callback, viewModel, (Composer) p1, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 11: {
                ((Number) p2).intValue();
                Function0 action = (Function0) this.second;
                AgentWalletViewModel viewModel = (AgentWalletViewModel) this.third;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Kind 11 keeps slot order: a String in first, a callback in second and a view
                // model in third.
                AgentScreensKt.AgentDailyIncomeScreen((String) this.first, action, viewModel, (Composer) p1, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 12: {
                ((Number) p2).intValue();
                Function0 otherAction = (Function0) this.third;
                WalletViewModel viewModel = (WalletViewModel) this.first;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Kinds 12 and 13 keep the view model in first and two callbacks in second and
                // third, then pass them as second, third, first.
                AgentScreensKt.AgentWalletScreen((Function0) this.second, otherAction, viewModel, (Composer) p1, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 13: {
                ((Number) p2).intValue();
                Function0 otherAction = (Function0) this.third;
                InvitationViewModel viewModel = (InvitationViewModel) this.first;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AgentScreensKt.InvitationScreen((Function0) this.second, otherAction, viewModel, (Composer) p1, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 14: {
                ((Number) p2).intValue();
                String name = (String) this.first;
                String version = (String) this.second;
                ImageBitmap imageBitmap = (ImageBitmap) this.third;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Kind 14 passes name, version and icon bitmap straight through in slot order.
                AboutUsScreenKt.appIdentityBlock(name, version, imageBitmap, (Composer) p1, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 15:
                ((Number) p2).intValue();
                // Kind 15 passes first, third, second. The action callback is stored in second but
                // is the last argument, the same layout read by kinds 21 and 24 and by the
                // default.
                EatPrimaryButtonKt.EatPrimaryButton((EatPrimaryActionUiState) this.first, (EatDesignMetrics) this.third, (Function0) this.second, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 16: {
                ((Number) p2).intValue();
                Function1 callback = (Function1) this.first;
                MyFeedbackViewModel myFeedbackViewModel = (MyFeedbackViewModel) this.third;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Kind 16 passes second before first, as kinds 9 and 10 do.
                FeedbackScreensKt.myFeedbackScreen((Function0) this.second, callback, myFeedbackViewModel, (Composer) p1, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 17: {
                ((Number) p2).intValue();
                Function0 action = (Function0) this.second;
                FeedbackListViewModel feedbackListViewModel = (FeedbackListViewModel) this.first;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Kind 17 passes the two callbacks from second and third, then the view model from
                // first.
                FeedbackScreensKt.FeedbackFormScreen(action, (Function0) this.third, feedbackListViewModel, (Composer) p1, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 18:
                ((Number) p2).intValue();
                // Kinds 18, 19, 20, 22 and 23 all keep slot order; only their slot types differ.
                FeedbackScreensKt.contactInput((String) this.first, (String) this.second, (Function1) this.third, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 19:
                ((Number) p2).intValue();
                FeedbackScreensKt.FeedbackThreadMessageItem((FeedbackThreadMessage) this.first, (String) this.second, (Function2) this.third, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 20:
                ((Number) p2).intValue();
                FoodScreenKt.FoodSearchResults((FoodMetrics) this.first, (List) this.second, (Function1) this.third, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 21:
                ((Number) p2).intValue();
                // Kind 21 passes its Function0 from second last; the label String sits in third.
                FoodScreenKt.OutlinedAccentButton((FoodMetrics) this.first, (String) this.third, (Function0) this.second, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 22:
                ((Number) p2).intValue();
                FoodScreenKt.FoodCategoryGrid((FoodMetrics) this.first, (List) this.second, (Function2) this.third, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 23:
                ((Number) p2).intValue();
                FoodScreenKt.MacroChip((FoodMetrics) this.first, (String) this.second, (String) this.third, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 24:
                ((Number) p2).intValue();
                FoodScreenKt.FoodRecordCardView((FoodRecordCard) this.first, (FoodMetrics) this.third, (Function0) this.second, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 25: {
                ((Number) p2).intValue();
                FuliChestCountdownItem fuliChestCountdownItem = (FuliChestCountdownItem) this.first;
                Function1 callback = (Function1) this.second;
                Function3 content = (Function3) this.third;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Kinds 25 and 26 differ only in the item type of the first slot; both take a
                // Function1 and a Function3 content lambda, in order.
                FuliRewardPopupKt.chestSheetCountdownItemRow(fuliChestCountdownItem, callback, content, (Composer) p1, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 26: {
                ((Number) p2).intValue();
                FuliTaskItem fuliTaskItem = (FuliTaskItem) this.first;
                Function1 callback = (Function1) this.second;
                Function3 content = (Function3) this.third;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FuliRewardPopupKt.chestSheetFallbackTaskRow(fuliTaskItem, callback, content, (Composer) p1, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 27: {
                ((Number) p2).intValue();
                Function0 otherAction = (Function0) this.third;
                FuliVipLevelViewModel fuliVipLevelViewModel = (FuliVipLevelViewModel) this.first;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Kind 27 forwards second, third, first to com.bumptech.glide.c_2.b, the same slot
                // layout as kinds 12 and 13.
                com.bumptech.glide.c_2.b((Function0) this.second, otherAction, fuliVipLevelViewModel, (Composer) p1, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 28: {
                ((Number) p2).intValue();
                FuliMoreWelfareSheetState fuliMoreWelfareSheetState = (FuliMoreWelfareSheetState) this.first;
                Function0 action = (Function0) this.second;
                Function1 callback = (Function1) this.third;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Kind 28 keeps slot order: sheet state, then a Function0, then a Function1.
                FuliMoreWelfareBottomSheetKt.MoreWelfareBottomSheet(fuliMoreWelfareSheetState, action, callback, (Composer) p1, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Any kind not listed, such as 29 or a negative value, lands here. It is read as a
            // quick-guide item, an action in second and a Modifier in third, passed in first,
            // third, second order.
            default: {
                ((Number) p2).intValue();
                QuickGuideUiItem quickGuideUiItem = (QuickGuideUiItem) this.first;
                Modifier modifier = (Modifier) this.third;
                Function0 action = (Function0) this.second;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FuliScreenKt.nonMemberQuickActionItem(quickGuideUiItem, modifier, action, (Composer) p1, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fills first, third, then second, in argument order. Typing second as Function0 suits kinds
     * whose second slot holds a no-argument callback, such as 15, 21, 24 and the default.
     */
    public ComposableCallback(Object first, Object third, Function0 second, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
        this.changed = changed;
    }

    /**
     * Typed for a view model in first and callbacks in second and third, the slot layout that
     * kinds 12, 13, 17 and 27 read.
     */
    public ComposableCallback(Function0 second, Function0 third, ViewModel first, int changed, int kind) {
        this.kind = kind;
        this.second = second;
        this.third = third;
        this.first = first;
        this.changed = changed;
    }

    /**
     * Typed for a callback in second, any value in first and a view model in third, the slot
     * layout that kinds 1, 9, 10, 11 and 16 read.
     */
    public ComposableCallback(Function0 second, Object first, ViewModel third, int changed, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
        this.third = third;
        this.changed = changed;
    }
}
