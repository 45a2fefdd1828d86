/*
 * A composer-taking function object that re-runs one of eleven composables, chosen by kind, each
 * taking a single Function0 plus the composer and flags. Kinds 1 and 2 pass the raw flags and the
 * caller's int to ReportDrawnKt helpers and return their result. The other kinds call the
 * composable with updateChangedFlags(flags | 1) and return Unit. Any kind outside 0 to 9 runs
 * showActivityRuleEntry.
 */
package app.compose.lambda;

import kotlin.Unit;

import androidx.activity.compose.ReportDrawnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.app.feature.novel.NovelScreensKt;
import com.fendano.ysmfxs.feature.teen.TeenModeScreenKt;
import com.zq.zqbao.feature.agent.AgentScreensKt;
import com.zq.zqbao.feature.caipumine.AboutUsScreenKt;
import com.zq.zqbao.feature.feedback.FeedbackScreensKt;
import com.zq.zqbao.feature.fuli.FuliAccountDetailUi;
import com.zq.zqbao.feature.fuli.FuliScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeLambda implements Function2 {
    // selects which composable this instance restarts
    public final int kind;
    public final Function0 content;
    public final int flags;

    /**
     * The argument order is flags, then kind, then content, so the first int is the stored flags,
     * not the selector.
     */
    public ComposeLambda(int i, int kind, Function0 function0) {
        this.kind = kind;
        this.content = function0;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object composerA, Object arg2) {
        // Unboxing throws NullPointerException if null arrives, and the value is used only by
        // kinds 1 and 2.
        int intValue = (Integer) arg2;
        Composer composer = (Composer) composerA;

        switch (this.kind) {
            case 0:
                // Setting bit 0 first means flags 4 becomes 5 before updateChangedFlags adjusts
                // it. Every restart branch below repeats this pattern.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ReadAccelerometerContinuation.ActionEntry(this.content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                // Kinds 1 and 2 pass flags unchanged and forward intValue.
                return ReportDrawnKt.f(this.content, this.flags, composer, intValue);
            case 2:
                return ReportDrawnKt.a(this.content, this.flags, composer, intValue);
            case 3:
                int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                NovelScreensKt.EmptyHistory(this.content, composer, updateChangedFlags1);
                return Unit.INSTANCE;
            case 4:
                // This reuses the variable declared under case 0, which Java allows because the
                // whole switch is one scope. The assignment is still required, since case 0's
                // value is never computed on this path.
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                TeenModeScreenKt.TeenTopBar(this.content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 5:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AgentScreensKt.WalletIncomeCard(this.content, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            case 6:
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AboutUsScreenKt.aboutTopBar(this.content, composer, updateChangedFlags3);
                return Unit.INSTANCE;
            case 7:
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                FeedbackScreensKt.SupplementOutlineButton(this.content, composer, updateChangedFlags4);
                return Unit.INSTANCE;
            case 8:
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                FeedbackScreensKt.addImageSlot(this.content, composer, updateChangedFlags5);
                return Unit.INSTANCE;
            case 9:
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                FuliAccountDetailUi.DetailEntry(this.content, composer, updateChangedFlags6);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                FuliScreenKt.showActivityRuleEntry(this.content, composer, updateChangedFlags7);
                return Unit.INSTANCE;
        }
    }
}
