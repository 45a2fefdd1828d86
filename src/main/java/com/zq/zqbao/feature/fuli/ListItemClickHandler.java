package com.zq.zqbao.feature.fuli;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Handles a click on the option at the given index. The variant decides the method and the type of
 * the options list.
 */
public final class ListItemClickHandler implements Function1 {
    public final int variant;
    public final List $options;
    public final WithdrawViewModel $viewModel;

    public ListItemClickHandler(List list, WithdrawViewModel withdrawViewModel, int i) {
        this.variant = i;
        this.$options = list;
        this.$viewModel = withdrawViewModel;
    }

    @Override
    public final Object invoke(final Object obj) {
        final int variant = this.variant;
        // The argument must be a non-null Integer; unboxing null throws.
        final int intValue = (Integer) obj;
        switch (variant) {
            case 0:
                final NonMemberAmountOption nonMemberAmountOption = (NonMemberAmountOption) J4.t.X(intValue, this.$options);
                // A null lookup result means nothing is selected.
                if (nonMemberAmountOption != null) {
                    // The method is set before the option. Variant 0 sets method 1 and variant 1
                    // sets method 2.
                    this.$viewModel.selectMethod(1);
                    this.$viewModel.selectOption(nonMemberAmountOption.id);
                }
                break;
            case 1:
                final NonMemberAmountOption nonMemberAmountOption2 = (NonMemberAmountOption) J4.t.X(intValue, this.$options);
                if (nonMemberAmountOption2 != null) {
                    this.$viewModel.selectMethod(2);
                    this.$viewModel.selectOption(nonMemberAmountOption2.id);
                }
                break;
            default:
                // For the default variant the list must hold WithdrawAmountOption; otherwise the
                // cast throws. No method is set in this case.
                final WithdrawAmountOption withdrawAmountOption = (WithdrawAmountOption) J4.t.X(intValue, this.$options);
                if (withdrawAmountOption != null) {
                    this.$viewModel.selectOption(withdrawAmountOption.optionId);
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
