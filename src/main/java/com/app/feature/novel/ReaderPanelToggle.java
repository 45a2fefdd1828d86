/*
 * Click callback that logs a toggle through NovelViewModel.trackEvent, flips a boolean panel state
 * and then clears a second boolean state. Mode 0 and the other modes differ in only two ways. One
 * is the pair of event labels the log label is picked from. The other is the NovelScreensKt setter
 * that clears panelFlag: setBooleanState for mode 0 and setBooleanStateFlag otherwise.
 */
package com.app.feature.novel;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class ReaderPanelToggle implements Function0 {
    public final /* synthetic */ int mode;
    public final /* synthetic */ NovelViewModel host;
    public final /* synthetic */ NovelBook owner;
    public final /* synthetic */ int index;
    public final /* synthetic */ MutableState panelOpen;
    public final /* synthetic */ MutableState panelFlag;

    public /* synthetic */ ReaderPanelToggle(NovelViewModel novelViewModel, NovelBook novelBook, int n, MutableState mutableState, MutableState mutableState2, int n2) {
        this.mode = n2;
        this.host = novelViewModel;
        this.owner = novelBook;
        this.index = n;
        this.panelOpen = mutableState;
        this.panelFlag = mutableState2;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unitValue = kotlin.Unit.INSTANCE;
        MutableState mutableState = this.panelFlag;
        int n = this.index;
        MutableState mutableState2 = this.panelOpen;
        switch (this.mode) {
            case 0: {
                List list = NovelScreensKt.COIN_BURST_KEYFRAMES;
                // The label depends on the value before the flip. With panelOpen true, the first
                // label of the pair is logged and the state then becomes false. With false, the
                // second label is logged and the state becomes true.
                String string = ((Boolean) mutableState2.getValue()).booleanValue() ? "\u6536\u8d77\u8bbe\u7f6e\u9762\u677f" : "\u6253\u5f00\u8bbe\u7f6e\u9762\u677f";
                int n3 = n;
                this.host.trackEvent(string, "\u5c0f\u8bf4\u9605\u8bfb", null, this.owner, n3, null, kotlin.collections.MapsKt.emptyMap());
                // Exclusive-or with true negates the value, which is read again here rather than
                // reused from the label check.
                mutableState2.setValue((Boolean)(((Boolean)(mutableState2.getValue())).booleanValue() ^ true));
                NovelScreensKt.setBooleanState(mutableState, false);
                break;
            }
            default: {
                List list = NovelScreensKt.COIN_BURST_KEYFRAMES;
                // Same before-the-flip choice as mode 0, drawn from this branch's own pair of
                // labels.
                String string = ((Boolean) mutableState2.getValue()).booleanValue() ? "\u6536\u8d77\u4eae\u5ea6\u9762\u677f" : "\u6253\u5f00\u4eae\u5ea6\u9762\u677f";
                int n3 = n;
                this.host.trackEvent(string, "\u5c0f\u8bf4\u9605\u8bfb", null, this.owner, n3, null, kotlin.collections.MapsKt.emptyMap());
                mutableState2.setValue((Boolean)(((Boolean)(mutableState2.getValue())).booleanValue() ^ true));
                NovelScreensKt.setBooleanStateFlag(mutableState, false);
            }
        }
        return unitValue;
    }
}
