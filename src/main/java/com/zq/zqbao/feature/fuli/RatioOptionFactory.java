package com.zq.zqbao.feature.fuli;

import java.util.ArrayList;

import kotlin.text.Regex;

public abstract class RatioOptionFactory {
    // Matches a ratio written as "<number>:1", capturing the number
    public static final Regex RATIO_PATTERN = new Regex("(\\d+(?:\\.\\d+)?):1");

    /**
     * Builds one SlotState per index in range, each with an empty label and a false flag.
     */
    public static final ArrayList initialSlots() {
        b5.d_2 range = new b5.f(0, 5, 1);
        ArrayList list = new ArrayList<>(J4.v_2.y(range, 10));
        b5.e iterator = range.iterator();
        while (iterator.c) {
            int index = iterator.nextInt();
            list.add(new SlotState(index, "", false));
        }
        return list;
    }
}
