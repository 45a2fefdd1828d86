/*
 * Restart callback that serves two withdraw screens and one other form through shared generic
 * fields. The first constructor stores a modifier, four callbacks, an enabled flag and a withdraw
 * view model under a given variant. The second stores an icon, title, subtitle, callbacks and
 * content under variant 2. invoke switches on the variant: 0 calls FuliNonMemberWithdrawScreen and
 * 1 calls FuliMemberWithdrawScreen, each with the stored values and the changed mask with its low
 * bit set.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import com.zq.zqbao.feature.agent.AgentScreensKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwitchableComposableLambda implements Function2 {
    public final int variant;
    public final boolean $enabled;
    public final int $$changed;
    public final int $$default;
    public final Function0 $onBack;
    public final Function0 $onAction;
    public final Object $actionOrTitle;
    public final Object $actionOrSubtitle;
    public final Object $modifierOrIconRes;
    public final Object $viewModelOrContent;

    /**
     * The variant comes last, after the changed and default masks. The third and fourth callbacks
     * are kept in the Object slots and cast back to Function0 in invoke.
     */
    public SwitchableComposableLambda(Modifier.Companion companion, Function0 function0, Function0 function02, Function0 function03, Function0 function04, boolean z, WithdrawViewModel2 withdrawViewModel, int i, int i2, int i3) {
        this.variant = i3;
        this.$modifierOrIconRes = companion;
        this.$onBack = function0;
        this.$onAction = function02;
        this.$actionOrTitle = function03;
        this.$actionOrSubtitle = function04;
        this.$enabled = z;
        this.$viewModelOrContent = withdrawViewModel;
        this.$$changed = i;
        this.$$default = i2;
    }

    /**
     * This constructor always selects variant 2. Its icon, title, subtitle and content reuse the
     * Object fields that hold the withdraw values in the other constructor.
     */
    public SwitchableComposableLambda(Integer iconRes, String title, Function0 function0, String subtitle, Function0 function02, boolean z, ComposableLambda content, int i, int i2) {
        this.variant = 2;
        this.$modifierOrIconRes = iconRes;
        this.$actionOrTitle = title;
        this.$onBack = function0;
        this.$actionOrSubtitle = subtitle;
        this.$onAction = function02;
        this.$enabled = z;
        this.$viewModelOrContent = content;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // Each branch casts the Object fields back to the types its constructor stored, so a
        // branch must only see values from the matching constructor.
        int variant = this.variant;
        Composer composer;
        int updateChangedFlags;
        switch (variant) {
            case 0:
                composer = (Composer) o;
                // Setting the lowest bit marks the re-run as forced before the runtime adjusts the
                // mask.
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // $$default is passed through unchanged so the screen knows which parameters were
                // left at their defaults.
                FuliNonMemberWithdrawScreenKt.FuliNonMemberWithdrawScreen((Modifier.Companion) this.$modifierOrIconRes, this.$onBack, this.$onAction, (Function0) this.$actionOrTitle, (Function0) this.$actionOrSubtitle, this.$enabled, (WithdrawViewModel2) this.$viewModelOrContent, composer, updateChangedFlags, this.$$default);
                return kotlin.Unit.INSTANCE;
            case 1:
                composer = (Composer) o;
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // Same arguments and order as variant 0, but it draws the member withdraw screen.
                FuliWithdrawScreenKt.FuliMemberWithdrawScreen((Modifier.Companion) this.$modifierOrIconRes, this.$onBack, this.$onAction, (Function0) this.$actionOrTitle, (Function0) this.$actionOrSubtitle, this.$enabled, (WithdrawViewModel2) this.$viewModelOrContent, composer, updateChangedFlags, this.$$default);
                return kotlin.Unit.INSTANCE;
            default:
                composer = (Composer) o;
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                throw new UnsupportedOperationException("AgentScreensKt.decoratedPage exists nowhere in the rewritten agent screens");
        }
    }
}
