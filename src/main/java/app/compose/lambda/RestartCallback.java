/*
 * A restart lambda for composables that take only a Composer and changed flags. Compose stores it
 * and calls it with a Composer and a boxed int to recompose one scope. The kind chosen at
 * construction picks which of thirteen targets to rerun, and changed holds the flags from the
 * original call.
 */
package app.compose.lambda;

import kotlin.Unit;

import androidx.activity.compose.ReportDrawnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.app.feature.novel.NovelScreensKt;
import com.zq.zqbao.feature.fuli.CommentTaskBottomSheet;
import com.zq.zqbao.feature.fuli.FuliLuckyWheelScreenKt;
import com.zq.zqbao.feature.fuli.FuliMoreWelfareBottomSheetKt;
import com.zq.zqbao.feature.fuli.FuliNonMemberWithdrawScreenKt;
import com.zq.zqbao.feature.fuli.FuliReserveCoinScreenKt;
import com.zq.zqbao.feature.fuli.FuliScreenKt;

import kotlin.jvm.functions.Function2;

public final class RestartCallback implements Function2 {
    /** Selects which composable this restart lambda re-invokes. */
    public final int kind;

    /**
     * These are the changed flags from the first call. Every branch except kind 1 ORs in bit 0
     * before passing them on, so the replay is forced to run.
     */
    public final int changed;

    public RestartCallback(int changed, int kind) {
        this.kind = kind;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        int changed = this.changed;
        Composer composer = (Composer) p1;
        // Casting to Integer rather than Number means a second argument that is not an Integer
        // fails with ClassCastException before any branch runs.
        Integer num = (Integer) p2;
        switch (kind) {
            case 0:
                num.intValue();
                // A stored value of 6 becomes 7 before updateChangedFlags adjusts it; the incoming
                // integer is read but not forwarded.
                ThemeSettingsScreenKt.dividerLine(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 1:
                int intValue = num.intValue();
                // Only kind 1 passes the stored flags unmodified, plus the incoming integer, to
                // ReportDrawnKt.d, and it returns whatever that call returns rather than Unit.
                return ReportDrawnKt.d(changed, composer, intValue);
            case 2:
                num.intValue();
                NovelScreensKt.bookshelfRecommendHeader(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 3:
                num.intValue();
                NovelScreensKt.NovelMinePage(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 4:
                num.intValue();
                CommentTaskBottomSheet.diamondDot(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 5:
                num.intValue();
                CommentTaskBottomSheet.successContent(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 6:
                num.intValue();
                FuliLuckyWheelScreenKt.hideNavigationBarEffect(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 7:
                num.intValue();
                FuliLuckyWheelScreenKt.prizeEmptyState(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 8:
                num.intValue();
                FuliMoreWelfareBottomSheetKt.TitleDiamond(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 9:
                num.intValue();
                FuliNonMemberWithdrawScreenKt.NonMemberBroadcastTicker(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 10:
                num.intValue();
                FuliNonMemberWithdrawScreenKt.NonMemberTipsSection(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 11:
                num.intValue();
                FuliReserveCoinScreenKt.HideNavigationBarInReserveEffect(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            // Any kind outside 0 to 11, such as 12 or a negative value, lands here and redraws
            // TaskGroupDivider.
            default:
                num.intValue();
                FuliScreenKt.TaskGroupDivider(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
