/*
 * No-argument action that passes a fixed value chosen by classId to callback. Id 0 passes a fixed
 * message string, 1 passes "chest_sheet_dismiss", 2 passes "popup_dismiss", 3 passes
 * FuliItem.Wechat and any other id passes FuliItem.Alipay. The callback must therefore accept
 * strings for ids 0 to 2 and FuliItem values otherwise.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DismissClickAction implements Function0 {
    public final int classId;
    public final Function1 callback;

    public DismissClickAction(Function1 function1, int i) {
        this.classId = i;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                this.callback.invoke("\u5b9d\u7bb1\u5f39\u51fa\u5c42\u5173\u95ed\u6309\u94ae");
                break;
            case 1:
                this.callback.invoke("chest_sheet_dismiss");
                break;
            case 2:
                this.callback.invoke("popup_dismiss");
                break;
            case 3:
                this.callback.invoke(FuliItem.Wechat);
                break;
            default:
                this.callback.invoke(FuliItem.Alipay);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
