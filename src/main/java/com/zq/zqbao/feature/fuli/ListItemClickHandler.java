/*
 * Click callback for an amount list. Given the tapped index, it looks up the option in the
 * captured list and tells the withdraw view model to select it. The variant fixed at construction
 * decides whether method option 1 or 2 is selected first and whether entries are read as
 * non-member or member amount options.
 */
package com.zq.zqbao.feature.fuli;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListItemClickHandler implements Function1 {
    public final int variant;
    public final List $options;
    public final WithdrawViewModel2 $viewModel;

    public ListItemClickHandler(List list, WithdrawViewModel2 withdrawViewModel, int i) {
        this.variant = i;
        this.$options = list;
        this.$viewModel = withdrawViewModel;
    }

    @Override
    public final Object invoke(final Object obj) {
        final int variant = this.variant;
        // The argument has to be an Integer index; it is unboxed here before any branch runs.
        final int intValue = (Integer) obj;
        switch (variant) {
            case 0:
                // getOrNull returns null for an index outside the list, for example index 3 of a
                // two-entry list, so such a tap changes nothing.
                final NonMemberAmountOption nonMemberAmountOption = (NonMemberAmountOption) kotlin.collections.CollectionsKt.getOrNull(this.$options, intValue);
                if (nonMemberAmountOption != null) {
                    // The method option is chosen before the amount, so selectAmount runs with
                    // method 1 already in place.
                    this.$viewModel.selectMethodOption(1, null);
                    this.$viewModel.selectAmount(nonMemberAmountOption.getId());
                }
                break;
            case 1:
                final NonMemberAmountOption nonMemberAmountOption2 = (NonMemberAmountOption) kotlin.collections.CollectionsKt.getOrNull(this.$options, intValue);
                if (nonMemberAmountOption2 != null) {
                    this.$viewModel.selectMethodOption(2, null);
                    this.$viewModel.selectAmount(nonMemberAmountOption2.getId());
                }
                break;
            default:
                // Any variant other than 0 and 1 reads entries as WithdrawAmountOption and selects
                // only the amount, without touching the method option.
                final WithdrawAmountOption withdrawAmountOption = (WithdrawAmountOption) kotlin.collections.CollectionsKt.getOrNull(this.$options, intValue);
                if (withdrawAmountOption != null) {
                    this.$viewModel.selectAmount(withdrawAmountOption.getId());
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
