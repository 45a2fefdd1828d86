package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zq.zqbao.feature.fuli.FuliAccountDetailUiKt;
import com.zq.zqbao.feature.fuli.WithdrawViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Replays a composable call on a given Composer, picked by $mode, which each constructor fixes.
 * Mode 0 calls BookshelfEditActionBarKt.BalancedButtonRow with both ints, two callbacks and the
 * enabled flag; mode 2 calls FuliAccountDetailScreen with the modifier, callback, int, flag and
 * view model. Shared fields take different roles per mode and are typed Object where needed so one
 * layout fits every constructor.
 */
public final class MultiModeComposable implements Function2 {
    public final int $mode;
    public final int $value;
    public final int $secondValue;
    public final boolean $enabled;
    public final Function0 $onClick;
    public final Object $target;
    public final Object $extra;
    public final int $$changed;

    /**
     * Mode 0 constructor: $target holds the second callback, which invoke casts back to Function0
     * and passes right after onClick.
     */
    public MultiModeComposable(int value, int secondValue, boolean enabled, Function0 onClick, Function0 target, Modifier extra, int changed) {
        this.$mode = 0;
        this.$value = value;
        this.$secondValue = secondValue;
        this.$enabled = enabled;
        this.$onClick = onClick;
        this.$target = target;
        this.$extra = extra;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object o_0, Object o_1) {
        final Composer $composer = (Composer) o_0;
        switch ($mode) {
            case 0: {
                // The enabled flag goes last here, after both callbacks, although the constructor
                // takes it before them.
                BookshelfEditActionBarKt.BalancedButtonRow(this.$value, this.$secondValue, this.$onClick, (Function0) this.$target, this.$enabled, $composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                throw new UnsupportedOperationException("NovelScreensKt.ReaderCatalogDrawer(NovelBook, int, int, boolean, Function0, Function1)");
            }
            default: {
                // In this mode the second value carries the changed flags and $$changed the defaults mask.
                FuliAccountDetailUiKt.FuliAccountDetailScreen((Modifier.Companion) this.$target, this.$onClick, this.$value, this.$enabled, (WithdrawViewModel) this.$extra, $composer, RecomposeScopeImplKt.updateChangedFlags(this.$secondValue | 1), this.$$changed);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Mode 2 constructor: the Modifier.Companion lands in $target and the WithdrawViewModel in
     * $extra, both cast back to those types in the default branch.
     */
    public MultiModeComposable(Modifier.Companion target, Function0 onClick, int value, boolean enabled, WithdrawViewModel extra, int secondValue, int changed) {
        this.$mode = 2;
        this.$target = target;
        this.$onClick = onClick;
        this.$value = value;
        this.$enabled = enabled;
        this.$extra = extra;
        this.$secondValue = secondValue;
        this.$$changed = changed;
    }

    public MultiModeComposable(NovelBook target, int value, int secondValue, boolean enabled, Function0 onClick, Function1 extra, int changed) {
        this.$mode = 1;
        this.$target = target;
        this.$value = value;
        this.$secondValue = secondValue;
        this.$enabled = enabled;
        this.$onClick = onClick;
        this.$extra = extra;
        this.$$changed = changed;
    }
}
