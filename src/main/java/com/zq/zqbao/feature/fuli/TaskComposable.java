/*
 * Restart lambda for FuliHomeScreenKt.rewardPopupPage. The constructor stores every argument of
 * one call: dialog visibility flags, the task item, the QR code list, the chest amount and ratios,
 * the click callbacks and four mask values. invoke replays that call with a new Composer. Only the
 * first changed mask gets its lowest bit set. The second and third masks go through
 * updateChangedFlags unchanged, and the default mask is passed as it is.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zq.zqbao.data.remote.model.FuliTaskItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TaskComposable implements Function2 {
    public final boolean $showWithdrawPopup;
    public final boolean $showBindAlipayDialog;
    public final boolean $showDeletePaymentMethodDialog;
    public final FuliTaskItem $taskItem;
    public final List $withdrawQrCodes;
    public final boolean $showChestClaimSubmitDialog;
    public final boolean $showWithdrawQrDialog;
    public final boolean $showWithdrawRecordDialog;
    public final boolean $ad;
    public final int $chestAmount;
    public final double $chestVipRatio;
    public final double $vipRatio;
    public final Function0 $chestClaimClick;
    public final Function0 $chestClaimSubmitClick;
    public final Function0 $closeWithdrawPopupClick;
    public final Function0 $addWeChatClick;
    public final Function0 $openWithdraw;
    public final Function0 $openInvite;
    public final Function0 $bindAlipayClick;
    public final Function0 $wxFixedTabClick;
    public final Function0 $invite;
    public final Function0 $withdrawRecordClick;
    public final Function1 $deletePaymentMethodClick;
    public final Function3 $onChestClaimStatus;
    /**
     * Compose packs change bits per parameter, about ten parameters to an int, so the 24
     * parameters before the Composer need three changed masks.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$changed2;
    /**
     * Marks which parameters fall back to their defaults; unlike the changed masks it does not
     * pass through updateChangedFlags.
     */
    public final int $$default;

    /**
     * The argument order matches rewardPopupPage, so a new parameter there needs a matching field,
     * a constructor slot and a position in invoke.
     */
    public TaskComposable(boolean z, boolean z2, boolean z3, FuliTaskItem fuliTaskItem, List list, boolean z4, boolean z5, boolean z6, boolean z7, int i, double d2, double d3, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, Function0 function06, Function0 function07, Function0 function08, Function0 function09, Function0 function010, Function1 function1, Function3 function3, int i2, int i3, int i4, int i5) {
        this.$showWithdrawPopup = z;
        this.$showBindAlipayDialog = z2;
        this.$showDeletePaymentMethodDialog = z3;
        this.$taskItem = fuliTaskItem;
        this.$withdrawQrCodes = list;
        this.$showChestClaimSubmitDialog = z4;
        this.$showWithdrawQrDialog = z5;
        this.$showWithdrawRecordDialog = z6;
        this.$ad = z7;
        this.$chestAmount = i;
        this.$chestVipRatio = d2;
        this.$vipRatio = d3;
        this.$chestClaimClick = function0;
        this.$chestClaimSubmitClick = function02;
        this.$closeWithdrawPopupClick = function03;
        this.$addWeChatClick = function04;
        this.$openWithdraw = function05;
        this.$openInvite = function06;
        this.$bindAlipayClick = function07;
        this.$wxFixedTabClick = function08;
        this.$invite = function09;
        this.$withdrawRecordClick = function010;
        this.$deletePaymentMethodClick = function1;
        this.$onChestClaimStatus = function3;
        this.$$changed = i2;
        this.$$changed1 = i3;
        this.$$changed2 = i4;
        this.$$default = i5;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Reordering arguments here would quietly swap values between parameters of the same type,
        // such as the ten Function0 callbacks, without any compile error.
        FuliHomeScreenKt.rewardPopupPage(this.$showWithdrawPopup, this.$showBindAlipayDialog, this.$showDeletePaymentMethodDialog, this.$taskItem, this.$withdrawQrCodes, this.$showChestClaimSubmitDialog, this.$showWithdrawQrDialog, this.$showWithdrawRecordDialog, this.$ad, this.$chestAmount, this.$chestVipRatio, this.$vipRatio, this.$chestClaimClick, this.$chestClaimSubmitClick, this.$closeWithdrawPopupClick, this.$addWeChatClick, this.$openWithdraw, this.$openInvite, this.$bindAlipayClick, this.$wxFixedTabClick, this.$invite, this.$withdrawRecordClick, this.$deletePaymentMethodClick, this.$onChestClaimStatus, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed2), this.$$default);
        return Unit.INSTANCE;
    }
}
