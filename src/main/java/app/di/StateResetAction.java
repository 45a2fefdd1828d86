/*
 * Zero-argument click or dismiss action that writes to one MutableState, with kind choosing what
 * is written. It may store null, a route name string, a Boolean that is set or flipped, or an
 * empty list, and for kind 22 it clicks the View held in the state. Callers must pass a state
 * whose value type fits the kind, because the toggling kinds cast the current value to Boolean.
 */
package app.di;

import android.view.View;

import androidx.compose.runtime.MutableState;


import com.zalratec.app.feature.main.MainScreenKt;
import com.app.feature.novel.NovelScreensKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class StateResetAction implements Function0 {
    public final int kind;
    public final MutableState state;

    /**
     * kind has no range check, so any value outside 0 to 28 falls to the default and stores false.
     */
    public StateResetAction(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        switch (this.kind) {
            // Kinds 0 and 1 both clear the state to null.
            case 0:
                mutableState.setValue(null);
                return unit;
            case 1:
                mutableState.setValue(null);
                return unit;
            // Kinds 2 to 9 and kind 20 store a route name. Several kinds share a name; for
            // example, 4, 5 and 6 all store Withdraw.
            case 2:
                mutableState.setValue("NonMemberWithdraw");
                return unit;
            case 3:
                mutableState.setValue("LevelDesc");
                return unit;
            case 4:
                mutableState.setValue("Withdraw");
                return unit;
            case 5:
                mutableState.setValue("Withdraw");
                return unit;
            case 6:
                mutableState.setValue("Withdraw");
                return unit;
            case 7:
                mutableState.setValue("AccountDetail");
                return unit;
            case 8:
                mutableState.setValue("NonMemberWithdraw");
                return unit;
            case 9:
                mutableState.setValue("LevelDesc");
                return unit;
            case 10:
                // Flips the flag, so true becomes false and false becomes true. The value must be
                // a non-null Boolean, or the cast and unboxing throw. Kinds 14, 23 and 24 do the
                // same.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return unit;
            case 11:
                // Kinds 11 to 13, 15, 16, 18, 19, 21, 25 and 26, and the default, all clear the
                // flag to false.
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 12:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 13:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 14:
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return unit;
            case 15:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 16:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            // Kinds 17 and 27 are the only ones that set the flag to true.
            case 17: {
                List visibleTabs = MainScreenKt.visibleTabs;
                mutableState.setValue(Boolean.TRUE);
                return unit;
            }
            case 18:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 19:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 20:
                mutableState.setValue("Tabs");
                return unit;
            case 21:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 22: {
                // Here the state holds a View or null. With null nothing happens; otherwise the
                // view's click handling runs as if it were tapped.
                View view = (View) mutableState.getValue();
                if (view != null) {
                    view.performClick();
                }
                return unit;
            }
            case 23:
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return unit;
            case 24: {
                List coinBurstKeyframes = NovelScreensKt.COIN_BURST_KEYFRAMES;
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return unit;
            }
            case 25: {
                List coinBurstKeyframes = NovelScreensKt.COIN_BURST_KEYFRAMES;
                mutableState.setValue(Boolean.FALSE);
                return unit;
            }
            case 26: {
                List coinBurstKeyframes = NovelScreensKt.COIN_BURST_KEYFRAMES;
                mutableState.setValue(Boolean.FALSE);
                return unit;
            }
            case 27: {
                List coinBurstKeyframes = NovelScreensKt.COIN_BURST_KEYFRAMES;
                mutableState.setValue(Boolean.TRUE);
                return unit;
            }
            case 28:
                // Resets a list-holding state to the empty list rather than to null.
                mutableState.setValue(CollectionsKt.emptyList());
                return unit;
            default:
                mutableState.setValue(Boolean.FALSE);
                return unit;
        }
    }
}
