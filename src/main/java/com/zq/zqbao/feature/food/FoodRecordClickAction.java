/*
 * Turns a click on one food record into a call of the stored callback. Depending on the variant,
 * the callback receives either the record's id or the whole record.
 */
package com.zq.zqbao.feature.food;

import com.zq.zqbao.data.remote.model.FoodRecordData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FoodRecordClickAction implements Function0 {
    // 0 passes the record id, any other value passes the record itself.
    public final int variant;
    public final Function1 onRecordClick;
    public final FoodRecordData record;

    public FoodRecordClickAction(Function1 onRecordClick, FoodRecordData record, int variant) {
        this.variant = variant;
        this.onRecordClick = onRecordClick;
        this.record = record;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    // The record is dereferenced here, so a null record throws. The boxed Long
                    // from getId reaches the callback unchanged.
                    Long id = record.getId();
                    onRecordClick.invoke(id);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    onRecordClick.invoke(record);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
