package com.zq.zqbao.feature.fuli;

import java.util.ArrayList;

import kotlin.text.Regex;

public abstract class RatioOptionFactory {
    // Matches a ratio written as "<number>:1", capturing the number
    public static final Regex RATIO_PATTERN = new Regex("(\\d+(?:\\.\\d+)?):1");

    /**
     * Builds one card slot per index 0..5, each closed with an empty digit.
     */
    public static final ArrayList<FuliFlipCardOpenCard> createRatioOptions() {
        ArrayList<FuliFlipCardOpenCard> list = new ArrayList<>(6);
        for (int index = 0; index <= 5; index++) {
            list.add(new FuliFlipCardOpenCard(index, false, ""));
        }
        return list;
    }
}
