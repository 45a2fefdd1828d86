/*
 * Action that prepares and opens one of two food-screen dialogs, with $arg$0 choosing which. It
 * reads the loaded page from f$1, writes prefilled text fields into the dialog state held by f$0,
 * and then switches f$2 to the dialog type to show. Case 0 fills the calorie target and opens the
 * Target dialog; any other value fills height and weight and opens the Health dialog.
 */
package com.zq.zqbao.feature.food;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.zq.zqbao.data.remote.model.FoodBodyMetricData;
import com.zq.zqbao.data.remote.model.FoodPageResponse;
import com.zq.zqbao.data.remote.model.FoodSummaryData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FoodStateUpdateAction implements Function0 {
    public final int $arg$0;
    public final MutableState f$0;
    /**
     * Read-only holder for the screen's FoodUiState; only its page data is used.
     */
    public final State f$1;
    public final MutableState f$2;

    public FoodStateUpdateAction(MutableState dialogHolder, State pageHolder, MutableState sectionHolder, int i) {
        this.$arg$0 = i;
        this.f$0 = dialogHolder;
        this.f$1 = pageHolder;
        this.f$2 = sectionHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState openSection = this.f$2;
        State pageState = this.f$1;
        MutableState dialogState = this.f$0;
        switch (this.$arg$0) {
            case 0: {
                int clinit = FoodScreenKt.initMarker;
                FoodDialogState foodDialogState = (FoodDialogState) dialogState.getValue();
                FoodPageResponse foodPageResponse = ((FoodUiState) pageState.getValue()).getPageData();
                FoodSummaryData summary;
                int dailyTargetKcal;
                // Falls back to 2000 kcal when no page has loaded or the page has no summary; a
                // loaded target of 1800 becomes the text "1800".
                if (foodPageResponse != null && (summary = foodPageResponse.getSummary()) != null) {
                    dailyTargetKcal = summary.getDailyTargetKcal();
                } else {
                    dailyTargetKcal = 2000;
                }
                dialogState.setValue(foodDialogState.withTargetKcal(String.valueOf(dailyTargetKcal)));
                openSection.setValue(FoodDialogType.Target);
                return unit;
            }
            default: {
                int clinit = FoodScreenKt.initMarker;
                FoodDialogState foodDialogState = (FoodDialogState) dialogState.getValue();
                FoodPageResponse foodPageResponse = ((FoodUiState) pageState.getValue()).getPageData();
                String weightText = null;
                String heightText;
                if (foodPageResponse != null) {
                    FoodBodyMetricData bodyMetric = foodPageResponse.getBodyMetric();
                    if (bodyMetric != null) {
                        double heightCm = bodyMetric.getHeightCm();
                        Double valueOf = Double.valueOf(heightCm);
                        // Zero or negative heights count as missing, so the field starts empty
                        // rather than showing "0.0"; a height of 172 becomes "172.0" through
                        // Double.toString.
                        if (!(heightCm > 0.0d)) {
                            valueOf = null;
                        }
                        if (valueOf != null) {
                            heightText = valueOf.toString();
                        } else {
                            heightText = null;
                        }
                    } else {
                        heightText = null;
                    }
                } else {
                    heightText = null;
                }
                // A missing page, a missing body metric and a non-positive height all end as an
                // empty string.
                String height = heightText == null ? "" : heightText;
                // The page data is read a second time for weight, which follows the same rule:
                // 65.5 kg becomes "65.5" and 0 becomes empty.
                FoodPageResponse weightPage = ((FoodUiState) pageState.getValue()).getPageData();
                if (weightPage != null) {
                    FoodBodyMetricData bodyMetric = weightPage.getBodyMetric();
                    if (bodyMetric != null) {
                        double weightKg = bodyMetric.getWeightKg();
                        Double valueOf = Double.valueOf(weightKg);
                        if (!(weightKg > 0.0d)) {
                            valueOf = null;
                        }
                        if (valueOf != null) {
                            weightText = valueOf.toString();
                        }
                    }
                }
                dialogState.setValue(foodDialogState.withBodyMetric(height,
                        weightText == null ? "" : weightText));
                openSection.setValue(FoodDialogType.Health);
                return unit;
            }
        }
    }
}
