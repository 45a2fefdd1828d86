/*
 * Wraps a FuliPageResponse and a selector so that one Function0 class can stand for six different
 * no-argument reads of that response. invoke calls the chosen getter each time it runs and does
 * not cache the result.
 */
package com.zq.zqbao.data.remote.model;

import kotlin.jvm.functions.Function0;

public final class FuliPageResponseThunk implements Function0 {
    public final int selector;
    public final FuliPageResponse response;

    public FuliPageResponseThunk(FuliPageResponse fuliPageResponse, int i) {
        this.selector = i;
        this.response = fuliPageResponse;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Selectors 0 to 4 each pick a named getter. Any other value, such as 5, -1 or 9, falls to
        // the default and returns getSectionTitle().
        switch (this.selector) {
            case 0:
                return this.response.getTasks();
            case 1:
                return this.response.getSignConfig();
            case 2:
                return this.response.getSignState();
            case 3:
                return this.response.getHeader();
            case 4:
                return this.response.getFuliConfig();
            default:
                return this.response.getSectionTitle();
        }
    }
}
