/*
 * Comparator whose kind code selects both the expected item type and the key compared. It gives
 * ascending orders for chest countdown, VIP config, VIP info, withdraw amount, guide, reward
 * popup, task, message, more-config and payment method lists. Several codes compare the same key,
 * so the code alone does not identify a list. Passing items of a type other than the one the
 * chosen kind casts to fails with ClassCastException.
 */
package com.zq.zqbao.feature.fuli;

import com.zq.zqbao.data.remote.model.CashWithdrawAmountItem;
import com.zq.zqbao.data.remote.model.CashWithdrawPaymentMethod;
import com.zq.zqbao.data.remote.model.FuliGuideItem;
import com.zq.zqbao.data.remote.model.FuliMoreConfigItem;
import com.zq.zqbao.data.remote.model.FuliTaskItem;
import com.zq.zqbao.data.remote.model.PmdMessageItem;
import com.zq.zqbao.data.remote.model.VipConfigItem;
import com.zq.zqbao.data.remote.model.VipInfo;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class FuliSortComparator implements Comparator {
    // selects which item type and sort key are compared
    public final int kind;

    /**
     * kind is fixed for the comparator's lifetime. Values above 20 and negatives reach the default
     * branch, which compares withdraw amounts like kinds 3 and 20.
     */
    public FuliSortComparator(int i) {
        this.kind = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object t, Object t2) {
        switch (this.kind) {
            case 0:
                // compareValues puts a null key before any non-null one and otherwise uses natural
                // order. So countdown items with a null type sort first.
                return ComparisonsKt.compareValues(((FuliChestCountdownItem) t).type, ((FuliChestCountdownItem) t2).type);
            case 1:
                return ComparisonsKt.compareValues(((VipConfigItem) t).getOrder(), ((VipConfigItem) t2).getOrder());
            case 2:
                return ComparisonsKt.compareValues(((VipConfigItem) t).getOrder(), ((VipConfigItem) t2).getOrder());
            case 3:
                // Ascending by amount, so the smallest amount is placed first. Kind 20 and the
                // default branch do the same.
                return ComparisonsKt.compareValues(((CashWithdrawAmountItem) t).getAmount(), ((CashWithdrawAmountItem) t2).getAmount());
            case 4:
                return ComparisonsKt.compareValues(((FuliGuideItem) t).getSort(), ((FuliGuideItem) t2).getSort());
            case 5:
                return ComparisonsKt.compareValues(((FuliRewardPopupRequest) t).getSort(), ((FuliRewardPopupRequest) t2).getSort());
            case 6:
                // Order follows the values StringUtils.toSortKey returns, not the raw key strings.
                // StringUtils.toSortKey exists nowhere (no text package in the tree).
                throw new UnsupportedOperationException("StringUtils.toSortKey");
            case 7:
                return ComparisonsKt.compareValues(((FuliGuideItem) t).getSort(), ((FuliGuideItem) t2).getSort());
            case 8:
                return ComparisonsKt.compareValues(((FuliTaskItem) t).getSort(), ((FuliTaskItem) t2).getSort());
            case 9:
                return ComparisonsKt.compareValues(((FuliTaskItem) t).getSort(), ((FuliTaskItem) t2).getSort());
            case 10:
                return ComparisonsKt.compareValues(((PmdMessageItem) t).getSort(), ((PmdMessageItem) t2).getSort());
            case 11:
                return ComparisonsKt.compareValues(((FuliMoreConfigItem) t).getOrder(), ((FuliMoreConfigItem) t2).getOrder());
            case 12:
                return ComparisonsKt.compareValues(((FuliChestCountdownItem) t).type, ((FuliChestCountdownItem) t2).type);
            case 13:
                return ComparisonsKt.compareValues(((FuliTaskItem) t).getSort(), ((FuliTaskItem) t2).getSort());
            case 14:
                return ComparisonsKt.compareValues(((VipConfigItem) t).getOrder(), ((VipConfigItem) t2).getOrder());
            case 15:
                // The arguments are swapped here, so with false ordered before true, items whose
                // rate is above 0.0 come first. For example, rates 0.0 and 1.5 order as 1.5, then
                // 0.0. Two items on the same side of zero compare as 0, leaving their relative
                // order to the sort in use.
                return ComparisonsKt.compareValues(((VipConfigItem) t2).getRate() > 0.0d, ((VipConfigItem) t).getRate() > 0.0d);
            case 16:
                return ComparisonsKt.compareValues(((VipInfo) t).getOrder(), ((VipInfo) t2).getOrder());
            case 17:
                return ComparisonsKt.compareValues(((VipInfo) t).getOrder(), ((VipInfo) t2).getOrder());
            case 18:
                // Ascending by payment method type. Kind 19 is identical.
                return ComparisonsKt.compareValues(((CashWithdrawPaymentMethod) t).getType(), ((CashWithdrawPaymentMethod) t2).getType());
            case 19:
                return ComparisonsKt.compareValues(((CashWithdrawPaymentMethod) t).getType(), ((CashWithdrawPaymentMethod) t2).getType());
            case 20:
                return ComparisonsKt.compareValues(((CashWithdrawAmountItem) t).getAmount(), ((CashWithdrawAmountItem) t2).getAmount());
            default:
                return ComparisonsKt.compareValues(((CashWithdrawAmountItem) t).getAmount(), ((CashWithdrawAmountItem) t2).getAmount());
        }
    }
}
