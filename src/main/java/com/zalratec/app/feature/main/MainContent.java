/*
 * Keeps every argument of one MainScreen call so that invoke can call it again with a new
 * Composer. The constructor takes the callbacks, the view model and three changed masks in the
 * order MainScreen expects. It also takes a trailing kind value. Both switch branches make the
 * same call, so kind never changes the result. Only the first mask gets bit 0 set before it is
 * forwarded.
 */
package com.zalratec.app.feature.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MainContent implements Function2 {
    /**
     * Declared first, but it takes the last Function2 parameter of the constructor and is passed
     * last among the callbacks, just before viewModel.
     */
    public final Function2 blockA;
    public final Function0 callbackB;
    public final Function0 callbackC;
    public final Function0 callbackD;
    public final Function0 callbackE;
    public final Function0 callbackF;
    public final Function0 callbackG;
    public final Function1 blockH;
    public final Function2 blockI;
    public final Function0 callbackJ;
    public final Function0 callbackK;
    public final Function0 callbackL;
    public final Function0 callbackM;
    public final Function0 callbackN;
    public final Function0 callbackO;
    public final Function0 callbackP;
    public final Function0 callbackQ;
    public final Function0 callbackR;
    public final Function0 callbackS;
    public final Function0 callbackT;
    public final Function0 callbackU;
    public final Function0 callbackV;
    public final Function0 callbackW;
    public final Function2 blockX;
    public final Function1 blockY;
    public final Function0 callbackZ;
    public final MainViewModel viewModel;
    /**
     * These are the three changed masks saved from the original call. The first covers the leading
     * parameters and is the only one ORed with 1 in invoke.
     */
    public final int changedFlags1;
    public final int changedFlags2;
    public final int changedFlags3;
    /**
     * This only picks a switch branch. Branch 0 and the default do the same work, so any value
     * gives the same call.
     */
    public final int kind;

    /**
     * The parameter order matches the MainScreen argument order in invoke. Adding or reordering a
     * callback means changing both places in step.
     */
    public MainContent(Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, Function0 function06, Function1 function1, Function2 function2, Function0 function07, Function0 function08, Function0 function09, Function0 function010, Function0 function011, Function0 function012, Function0 function013, Function0 function014, Function0 function015, Function0 function016, Function0 function017, Function0 function018, Function0 function019, Function0 function020, Function2 function21, Function1 function12, Function0 function022, Function2 function22, MainViewModel mainViewModel, int i, int i2, int i3, int i4) {
        this.kind = i4;
        this.callbackB = function0;
        this.callbackC = function02;
        this.callbackD = function03;
        this.callbackE = function04;
        this.callbackF = function05;
        this.callbackG = function06;
        this.blockH = function1;
        this.blockI = function2;
        this.callbackJ = function07;
        this.callbackK = function08;
        this.callbackL = function09;
        this.callbackM = function010;
        this.callbackN = function011;
        this.callbackO = function012;
        this.callbackP = function013;
        this.callbackQ = function014;
        this.callbackR = function015;
        this.callbackS = function016;
        this.callbackT = function017;
        this.callbackU = function018;
        this.callbackV = function019;
        this.callbackW = function020;
        this.blockX = function21;
        this.blockY = function12;
        this.callbackZ = function022;
        this.blockA = function22;
        this.viewModel = mainViewModel;
        this.changedFlags1 = i;
        this.changedFlags2 = i2;
        this.changedFlags3 = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        switch (i) {
            case 0:
                ((Number) obj2).intValue();
                // For example, a saved first mask of 0 becomes updateChangedFlags(1), while masks
                // two and three pass through without the extra bit.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1 | 1);
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags3);
                MainScreenKt.MainScreen(this.callbackB, this.callbackC, this.callbackD, this.callbackE, this.callbackF, this.callbackG, this.blockH, this.blockI, this.callbackJ, this.callbackK, this.callbackL, this.callbackM, this.callbackN, this.callbackO, this.callbackP, this.callbackQ, this.callbackR, this.callbackS, this.callbackT, this.callbackU, this.callbackV, this.callbackW, this.blockX, this.blockY, this.callbackZ, this.blockA, this.viewModel, composer, iUpdateChangedFlags, iUpdateChangedFlags2, iUpdateChangedFlags3);
                return Unit.INSTANCE;
            default:
                ((Number) obj2).intValue();
                int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1 | 1);
                int iUpdateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
                int iUpdateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags3);
                // This casts obj again instead of using the composer local. It is the same object,
                // so the call matches branch 0.
                MainScreenKt.MainScreen(this.callbackB, this.callbackC, this.callbackD, this.callbackE, this.callbackF, this.callbackG, this.blockH, this.blockI, this.callbackJ, this.callbackK, this.callbackL, this.callbackM, this.callbackN, this.callbackO, this.callbackP, this.callbackQ, this.callbackR, this.callbackS, this.callbackT, this.callbackU, this.callbackV, this.callbackW, this.blockX, this.blockY, this.callbackZ, this.blockA, this.viewModel, (Composer) obj, iUpdateChangedFlags4, iUpdateChangedFlags5, iUpdateChangedFlags6);
                return Unit.INSTANCE;
        }
    }
}
