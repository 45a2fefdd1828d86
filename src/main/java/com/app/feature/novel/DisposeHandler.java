/*
 * Cleanup that runs when a Compose DisposableEffect leaves composition. classId picks the work,
 * which is applied to the single object stored at construction. Depending on the case, it tells a
 * callback a flag is now false, empties a FrameLayout, cancels a pending refresh on MineViewModel,
 * or stops a RedBagRainViewModel's jobs and may start its leave flow. The stored object must be of
 * the type its case casts to.
 */
package com.app.feature.novel;

import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelKt;

import com.zq.zqbao.feature.caipumine.MineViewModel;
import com.zq.zqbao.feature.fuli.RainPhase;
import com.zq.zqbao.feature.fuli.RainUiState;
import com.zq.zqbao.feature.fuli.RedBagRainViewModel;
import com.zq.zqbao.feature.fuli.RedPacketRainLeaveAction;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

public final class DisposeHandler implements androidx.compose.runtime.DisposableEffectResult {
    public final int classId;
    /**
     * Despite its name, this holds whatever object the chosen case needs: a State, a FrameLayout,
     * a MineViewModel, a Function1 or a RedBagRainViewModel.
     */
    public final Object $bannerAdView;

    public DisposeHandler(Object obj, int i) {
        this.classId = i;
        this.$bannerAdView = obj;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        switch (this.classId) {
            case 0:
                ((kotlin.jvm.functions.Function1) ((androidx.compose.runtime.State) this.$bannerAdView).getValue()).invoke(false);
                return;
            case 1:
                ((FrameLayout) this.$bannerAdView).removeAllViews();
                return;
            case 2:
                ((MineViewModel) this.$bannerAdView).cancelPendingRefresh();
                return;
            case 3:
                Boolean bool = Boolean.FALSE;
                ((kotlin.jvm.functions.Function1) this.$bannerAdView).invoke(bool);
                return;
            default:
                RedBagRainViewModel redBagRainViewModel = (RedBagRainViewModel) this.$bannerAdView;
                // Each job may be null if it never started; non-null jobs are cancelled without a
                // cause.
                Job job = redBagRainViewModel.countdownJob;
                if (job != null) {
                    job.cancel((CancellationException) null);
                }
                Job job2 = redBagRainViewModel.adJob;
                if (job2 != null) {
                    job2.cancel((CancellationException) null);
                }
                Job job3 = redBagRainViewModel.timeoutJob;
                if (job3 != null) {
                    job3.cancel((CancellationException) null);
                }
                // Cleared before the reward check, so it is false whichever way the method exits.
                redBagRainViewModel.hasRedBag = false;
                // Runs the leave flow at most once. autoStart is set and rewardPending cleared
                // before launching, so a later dispose finds the condition false.
                if (redBagRainViewModel.rewardPending && !redBagRainViewModel.autoStart) {
                    redBagRainViewModel.autoStart = true;
                    redBagRainViewModel.rewardPending = false;
                    kotlinx.coroutines.flow.StateFlow uiState = redBagRainViewModel.getUiState();
                    RainPhase rainPhase = ((RainUiState) uiState.getValue()).getPhase();
                    int i = ((RainUiState) uiState.getValue()).getCollectedCoins();
                    // Phase and collected coins are read from the current StateFlow value and
                    // reported together with source=page_disappear.
                    redBagRainViewModel.trackEvent(10039, "source=page_disappear,phase=" + rainPhase + ",collectedCoins=" + i);
                    RedPacketRainLeaveAction leaveAction = new RedPacketRainLeaveAction(redBagRainViewModel);
                    // Launched in the view model's scope, so the leave action keeps running after
                    // the composable is gone, until the view model is cleared.
                    kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(redBagRainViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                            (kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>) (scope, continuation) -> leaveAction.invoke(continuation));
                    return;
                }
                return;
        }
    }
}
