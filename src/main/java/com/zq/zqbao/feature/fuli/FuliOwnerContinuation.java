package com.zq.zqbao.feature.fuli;

/**
 * Holds the state of a suspended reportReward call on a DesktopWidgetService. I$0 and L$0 keep
 * values while the call is suspended.
 */
public final class FuliOwnerContinuation extends O4.c_2 {
    public int I$0;
    public String L$0;
    public int label;
    public final DesktopWidgetService owner;
    public Object result;

    public FuliOwnerContinuation(DesktopWidgetService embeddedRepository, O4.c_2 continuation) {
        super(continuation);
        this.owner = embeddedRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label is set before re-entering reportReward. Change this only together
        // with reportReward.
        this.label |= Integer.MIN_VALUE;
        Object reportReward = this.owner.reportReward(0, this, null);
        // COROUTINE_SUSPENDED is returned unwrapped. Any other result is wrapped in I4.m.
        if (reportReward == N4.a_2.COROUTINE_SUSPENDED) {
            return reportReward;
        }
        return new I4.m(reportReward);
    }
}
