/*
 * Adapts a one-argument callback to a zero-argument one by binding a NovelBook. Invoking it passes
 * owner to callback and returns kotlin.Unit.INSTANCE, discarding whatever callback returned. Every
 * mode value makes the same call, including values outside 0 to 4 that reach the default branch,
 * so mode does not change what happens.
 */
package com.app.feature.novel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final /* synthetic */ class ParamCallback implements Function0 {
    public final /* synthetic */ int mode;
    public final /* synthetic */ Function1 callback;
    public final /* synthetic */ NovelBook owner;

    public /* synthetic */ ParamCallback(Function1 function1, NovelBook novelBook, int n) {
        this.mode = n;
        this.callback = function1;
        this.owner = novelBook;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                this.callback.invoke(this.owner);
                break;
            }
            case 1: {
                this.callback.invoke(this.owner);
                break;
            }
            case 2: {
                this.callback.invoke(this.owner);
                break;
            }
            case 3: {
                this.callback.invoke(this.owner);
                break;
            }
            case 4: {
                this.callback.invoke(this.owner);
                break;
            }
            default: {
                this.callback.invoke(this.owner);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
