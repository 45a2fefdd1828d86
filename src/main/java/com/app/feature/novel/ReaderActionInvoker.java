package com.app.feature.novel;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback that forwards every captured value to exitReader (NovelScreenParts.kt). Both
 * branches make the identical call, so mode never changes the behaviour.
 */
public final class ReaderActionInvoker implements Function0 {
    public final /* synthetic */ int mode;
    public final /* synthetic */ NovelViewModel host;
    public final /* synthetic */ NovelBook owner;
    public final /* synthetic */ int index;
    public final /* synthetic */ boolean flag1;
    public final /* synthetic */ int count;
    public final /* synthetic */ boolean flag2;
    public final /* synthetic */ Function0 callback;
    public final /* synthetic */ MutableState state;

    public /* synthetic */ ReaderActionInvoker(NovelViewModel novelViewModel, NovelBook novelBook, int n, boolean bl, int n2, boolean bl2, Function0 function0, MutableState mutableState, int n3) {
        this.mode = n3;
        this.host = novelViewModel;
        this.owner = novelBook;
        this.index = n;
        this.flag1 = bl;
        this.count = n2;
        this.flag2 = bl2;
        this.callback = function0;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                NovelScreenPartsKt.exitReader(this.host, this.owner, this.index, this.flag1, this.count, this.flag2, this.callback, this.state);
                break;
            }
            default: {
                NovelScreenPartsKt.exitReader(this.host, this.owner, this.index, this.flag1, this.count, this.flag2, this.callback, this.state);
            }
        }
        // Callers get the shared kotlin.Unit.INSTANCE value back, whatever exitReader did.
        return kotlin.Unit.INSTANCE;
    }
}
