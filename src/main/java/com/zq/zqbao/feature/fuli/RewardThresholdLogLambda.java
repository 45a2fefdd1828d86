/*
 * Coroutine body that writes one diagnostic log line describing the minimum-reward-coin decision
 * for the red bag and chest rewards. The caller supplies every value already computed, so this
 * class only captures them. create copies all the captured values into a fresh instance bound to a
 * new continuation. invoke builds that instance, runs invokeSuspend at once with Unit, and returns
 * Unit.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;

import app.compat.platform.ComposeKeys;

public final class RewardThresholdLogLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * May be null. The log then shows the text null, because StringBuilder.append(Object) prints
     * null that way.
     */
    public final Long chestMinCoins;
    public final boolean chestShowByAmount;
    public final boolean chestDailyFallback;
    public final double dhRate;
    public final long displayedCoins;
    /**
     * Logged as given. The formula in its log label is not checked here against rewardedEcpmYuan
     * and dhRate.
     */
    public final double ecpmTimesDh;
    public final double rewardedEcpmYuan;
    public final boolean redBagDailyFallback;
    public final Long redBagMinCoins;
    public final boolean redBagShowByAmount;
    public final boolean showChest;
    public final boolean showRedBag;
    public final String todayKey;

    public RewardThresholdLogLambda(boolean showRedBag, boolean showChest, double rewardedEcpmYuan, double dhRate, double ecpmTimesDh, long displayedCoins, boolean redBagShowByAmount, boolean chestShowByAmount, boolean redBagDailyFallback, boolean chestDailyFallback, Long redBagMinCoins, Long chestMinCoins, String todayKey, Continuation continuation) {
        super(2, continuation);
        this.showRedBag = showRedBag;
        this.showChest = showChest;
        this.rewardedEcpmYuan = rewardedEcpmYuan;
        this.dhRate = dhRate;
        this.ecpmTimesDh = ecpmTimesDh;
        this.displayedCoins = displayedCoins;
        this.redBagShowByAmount = redBagShowByAmount;
        this.chestShowByAmount = chestShowByAmount;
        this.redBagDailyFallback = redBagDailyFallback;
        this.chestDailyFallback = chestDailyFallback;
        this.redBagMinCoins = redBagMinCoins;
        this.chestMinCoins = chestMinCoins;
        this.todayKey = todayKey;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RewardThresholdLogLambda(this.showRedBag, this.showChest, this.rewardedEcpmYuan, this.dhRate, this.ecpmTimesDh, this.displayedCoins, this.redBagShowByAmount, this.chestShowByAmount, this.redBagDailyFallback, this.chestDailyFallback, this.redBagMinCoins, this.chestMinCoins, this.todayKey, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope is cast to CoroutineScope but not kept. The new instance carries only the
        // captured values and the continuation.
        RewardThresholdLogLambda lambda = (RewardThresholdLogLambda) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resumed value carries a failure, so nothing is logged after a failed
        // resume.
        ResultKt.throwOnFailure(result);
        boolean showRedBag = this.showRedBag;
        boolean showChest = this.showChest;
        // Nothing is logged when both flags are false. When both are true the label is the red bag
        // one, since showRedBag is tested first. The thresholds 5000 and 10000 and the two
        // preference key names are fixed text in the message and are not read from fields. They
        // therefore stay the same whatever values are captured. todayKey is passed to the log call
        // separately from the builder.
        if (showRedBag || showChest) {
            // Logs how the minimum-coin decision was made
            ComposeKeys.log(new StringBuilder(showRedBag ? "天天开红包" : showChest ? "时长宝箱" : "unknown").append(" 最低金币判断: rewardedEcpmYuan=").append(this.rewardedEcpmYuan).append(", dhRate=").append(this.dhRate).append(", rewardedEcpmYuan/1000*dhRate=").append(this.ecpmTimesDh).append(", displayedRewardCoins=").append(this.displayedCoins).append(", redBagThreshold=5000, chestThreshold=10000, redBagShowByAmount=").append(this.redBagShowByAmount).append(", chestShowByAmount=").append(this.chestShowByAmount).append(", redBagDailyFallback=").append(this.redBagDailyFallback).append(", chestDailyFallback=").append(this.chestDailyFallback).append(", redBagMinRewardCoins=").append(this.redBagMinCoins).append(", chestMinRewardCoins=").append(this.chestMinCoins).append(", redBagPrefsKey=daily_minimum_date, chestPrefsKey=chest_daily_minimum_date, todayKey="), this.todayKey, "message");
        }
        return Unit.INSTANCE;
    }
}
