/*
 * Runs one of several fixed updates on two Compose MutableState holders when invoked, chosen by
 * the actionId given at construction. The states are raw, and what they hold depends on the id.
 * For 0 to 3 they hold an integer and a string, for 4 and 5 two strings, and for 6 a string and a
 * boolean. For 7 they hold a FoodDialogState and a FoodDialogType, and for any other id a boolean
 * and a float. A caller must pass holders whose readers expect those types.
 */
package app.navigation;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import com.app.feature.novel.NovelTab;
import com.zq.zqbao.feature.food.FoodDialogState;
import com.zq.zqbao.feature.food.MealType;
import com.zq.zqbao.feature.food.FoodDialogType;
import com.zq.zqbao.feature.food.FoodScreenKt;

import kotlin.jvm.functions.Function0;

import kotlin.Result;
import kotlin.ResultKt;

public final class TabStateUpdater implements Function0 {
    public final int actionId;
    public final MutableState first;
    public final MutableState second;

    public TabStateUpdater(MutableState first, MutableState second, int actionId) {
        this.actionId = actionId;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState second = this.second;
        MutableState first = this.first;
        switch (this.actionId) {
            case 0:
                // Ids 0 to 2 make identical writes; id 3 differs only in writing 1 to first.
                first.setValue(0);
                second.setValue("AccountDetail");
                return unit;
            case 1:
                first.setValue(0);
                second.setValue("AccountDetail");
                return unit;
            case 2:
                first.setValue(0);
                second.setValue("AccountDetail");
                return unit;
            case 3:
                first.setValue(1);
                second.setValue("AccountDetail");
                return unit;
            case 4: {
                Object parsed;
                // The String cast is inside the try, so a non-String value, a null or an unknown
                // name all become a Result.Failure instead of throwing.
                try {
                    parsed = NovelTab.valueOf((String) first.getValue());
                } catch (Throwable throwable) {
                    parsed = ResultKt.createFailure(throwable);
                }
                // falls back to Tabs when the stored name is not a NovelTab
                NovelTab novelTab = NovelTab.Tabs;
                // Example: if first holds Detail, second becomes Detail; if it holds an unknown
                // name, second becomes Tabs.
                second.setValue(((NovelTab) (parsed instanceof Result.Failure ? novelTab : parsed)).name());
                return unit;
            }
            case 5: {
                Object parsed;
                try {
                    parsed = NovelTab.valueOf((String) first.getValue());
                } catch (Throwable throwable) {
                    parsed = ResultKt.createFailure(throwable);
                }
                // falls back to Detail when the stored name is not a NovelTab
                NovelTab novelTab = NovelTab.Detail;
                second.setValue(((NovelTab) (parsed instanceof Result.Failure ? novelTab : parsed)).name());
                return unit;
            }
            case 6:
                first.setValue("");
                second.setValue(Boolean.FALSE);
                return unit;
            case 7: {
                // touches FoodScreenKt so that it is initialised
                int initMarker = FoodScreenKt.initMarker;
                // Reads the current dialog state so its target kcal, height and weight carry over;
                // a null value here throws NullPointerException.
                FoodDialogState current = (FoodDialogState) first.getValue();
                // The first 14 fields at their defaults.
                first.setValue(new FoodDialogState(null, null, "", MealType.Lunch, "", "", "", "", "", "", null, null, null, null, current.getTargetKcal(), current.getHeightCm(), current.getWeightKg()));
                // The meal type resets to Lunch, and the dialog type switches to Add.
                second.setValue(FoodDialogType.Add);
                return unit;
            }
            default: {
                // touches FoodScreenKt so that it is initialised
                int initMarker = FoodScreenKt.initMarker;
                // Any id other than 0 to 7, negatives included, lands here.
                first.setValue(Boolean.FALSE);
                second.setValue(Float.valueOf(0.0f));
                return unit;
            }
        }
    }
}
