/*
 * Restart lambda shared by several composables, with $variant picking which one invoke calls. The
 * generic fields $flags, $value and $onClick1 carry that composable's int, first and second
 * arguments, and $$changed holds the change mask. The dedicated constructors fix the variant and
 * place each argument in the field its branch reads. The five-argument constructor takes the
 * variant from the caller, who must then pass values whose types match the casts in that branch.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import com.zq.zqbao.feature.agent.AgentScreensKt;
import com.zq.zqbao.feature.fuli.FlipCardUiState;
import com.zq.zqbao.feature.question.AsyncResourceImageKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeDispatchLambda implements Function2 {
    /**
     * An int argument for the image and tab-bar branches, but in the title branch it is the change
     * mask that gets the low bit and updateChangedFlags.
     */
    public final int $flags;
    public final Object $value;
    public final Object $onClick1;
    public final int $$changed;
    // Selects which composable this shared lambda class calls
    public final int $variant;

    /**
     * Arguments are stored as given. A variant of 4 therefore expects a Function1 in $value, a
     * Modifier in $onClick and an int to forward as the tab bar's second argument. Any variant
     * outside 0 to 5 renders the image branch.
     */
    public ComposeDispatchLambda(final int $flags, final Object $value, final Object $onClick, final int $changed, final int $variant) {
        this.$flags = $flags;
        this.$value = $value;
        this.$onClick1 = $onClick;
        this.$$changed = $changed;
        this.$variant = $variant;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final Composer $composer = (Composer) p1;
        ((Number) p2).intValue();
        switch (this.$variant) {

            default: {
                // Default branch: $flags is the image's first argument, $value its Modifier and
                // $onClick1 its ContentScale.
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1);
                final Modifier modifier = (Modifier) this.$value;
                final ContentScale contentScale = (ContentScale) this.$onClick1;
                AsyncResourceImageKt.AsyncResourceImage(this.$flags, modifier, contentScale, $composer, updateChangedFlags);
                return Unit.INSTANCE;
            }

            case 0: {
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1);
                throw new UnsupportedOperationException("NovelScreensKt.RankingLargeRow(int, NovelBook, Function0)");
            }

            case 1: {
                final int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1);
                throw new UnsupportedOperationException("NovelScreensKt.detailCatalogChapterRow(int, NovelChapter, Function0)");
            }

            case 2: {
                final int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$flags | 0x1);
                final Modifier modifier = (Modifier) this.$value;
                throw new UnsupportedOperationException("NovelScreensKt.ActionButton(Function0, Modifier)");
            }

            case 3: {
                final int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.$flags | 0x1);
                // Here $flags supplies the mask while $$changed is forwarded unmodified as the
                // last argument, the reverse of the other branches.
                AgentScreensKt.HomeSectionGradientTitle((String) this.$value, (Modifier) this.$onClick1, $composer, updateChangedFlags4, this.$$changed);
                return Unit.INSTANCE;
            }

            case 4: {
                final int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1);
                final Function1 onTabSelect = (Function1) this.$value;
                AgentScreensKt.InvitationTabBar((Modifier) this.$onClick1, this.$flags, onTabSelect, $composer, updateChangedFlags5);
                return Unit.INSTANCE;
            }

            case 5: {
                final int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1);
                throw new UnsupportedOperationException("FuliScreensKt.FlipCard(FlipCardUiState, int, Function0)");
            }
        }
    }

    public ComposeDispatchLambda(final FlipCardUiState $state, final int $flags, final Function0 $onClick, final int $changed) {
        this.$variant = 5;
        this.$value = $state;
        this.$flags = $flags;
        this.$onClick1 = $onClick;
        this.$$changed = $changed;
    }

    /**
     * Takes the title mask before $changed, matching the order in which the title branch forwards
     * $flags and $$changed.
     */
    public ComposeDispatchLambda(final String $title, final Modifier $modifier, final int $flags, final int $changed) {
        this.$variant = 3;
        this.$value = $title;
        this.$onClick1 = $modifier;
        this.$flags = $flags;
        this.$$changed = $changed;
    }

    public ComposeDispatchLambda(final Function0 $onClick, final Modifier $modifier, final int $flags, final int $changed) {
        this.$variant = 2;
        this.$onClick1 = $onClick;
        this.$value = $modifier;
        this.$flags = $flags;
        this.$$changed = $changed;
    }
}
