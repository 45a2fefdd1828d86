/*
 * Flow collector that applies tab visibility updates to the view model. The kind chosen at
 * construction decides the value type: kind 0 takes a Boolean for the home tab, and any other kind
 * takes a map of tab enablement. After storing the value, if the selected tab is no longer allowed
 * the selection moves; otherwise the ad tab position is reapplied with a reason label.
 */
package com.zalratec.app.feature.main;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class TabVisibilityCollector implements FlowCollector {
    public final int kind;
    public final MainViewModel viewModel;

    public TabVisibilityCollector(MainViewModel mainViewModel, int kind) {
        this.kind = kind;
        this.viewModel = mainViewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        int kind = this.kind;
        MainViewModel mainViewModel = this.viewModel;
        switch (kind) {
            case 0:
                boolean booleanValue = ((Boolean) value).booleanValue();
                mainViewModel._homeTabEnabled.setValue(Boolean.valueOf(booleanValue));
                // For example, false while tab 0 is selected sets the selection to 1, and
                // applyAdTabPosition is not called on that emission. True, or false with another
                // tab selected, reapplies the ad position.
                if (!booleanValue && ((Number) mainViewModel._selectedTab.getValue()).intValue() == 0) {
                    mainViewModel._selectedTab.setValue(new Integer(1));
                } else {
                    mainViewModel.applyAdTabPosition("home_tab_visibility_changed");
                }
                return Unit.INSTANCE;
            default:
                Map map = (Map) value;
                // The map is stored before the selected tab is checked against it.
                mainViewModel.tabEnabledMap.setValue(map);
                if (!mainViewModel.isTabEnabled(((Number) mainViewModel._selectedTab.getValue()).intValue())) {
                    // When the selected tab fails isTabEnabled, the selection is replaced by
                    // firstVisibleTab and the ad position is not reapplied on this emission.
                    mainViewModel._selectedTab.setValue(new Integer(mainViewModel.firstVisibleTab()));
                } else {
                    mainViewModel.applyAdTabPosition("bottom_tab_visibility_changed");
                }
                return Unit.INSTANCE;
        }
    }
}
