/*
 * Holds the suspended state of cacheItemCovers on DesktopWidgetService, including an iterator and
 * a service reference saved across suspension. On resume it stores the value in result and sets
 * the sign bit of labelBits. It then calls cacheItemCovers again with a null first argument and
 * itself.
 */
package com.zq.zqbao.feature.fuli;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListIterationContinuation extends ContinuationImpl {
    public Iterator iterator;
    public int labelBits;
    public int labelMask;
    public Object result;
    public DesktopWidgetService useCase;
    public final DesktopWidgetService repository;

    public ListIterationContinuation(DesktopWidgetService desktopWidgetService, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = desktopWidgetService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return this.repository.cacheItemCovers(null, this);
    }
}
