/*
 * Composable content for one of four text buttons, chosen by kind. 0 wires
 * dismissWechatBindDialogAndFallback, 1 wires confirmMotionPermissionRequest, 2 wires
 * dismissMotionPermissionRequest, and any other value wires startWechatBind. Each branch skips
 * when Compose allows it. Otherwise it remembers a Function0 bound to that view model method and
 * passes it to a Material3 TextButton with a content lambda from ComposableSingletons.
 */
package com.zq.zqbao.feature.walker;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.di.ActionFunction;


import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class WalkerScreenButtonContent implements Function2 {
  /**
   * Selects the branch in invoke. Values other than 0, 1 and 2 fall to the default branch.
   */
  public final int kind;
  /**
   * Receiver of the remembered actions. Passing a different instance makes each branch rebuild its
   * Function0.
   */
  public final WalkerViewModel viewModel;

  public WalkerScreenButtonContent(WalkerViewModel walkerViewModel, int kind) {
    this.kind = kind;
    this.viewModel = walkerViewModel;
  }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // All branches follow the same steps and differ in the bound method, the group and trace
        // keys, and the content lambda. The default branch also builds a WalkerActionFunction
        // rather than an ActionFunction. Keep their structure matched when changing one.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer)composerArg;
                int changed = ((Number)changedArg).intValue();
                // When the low two bits of changed equal 2 and the composer is skipping, the group
                // is skipped. Example: changed=2 while skipping skips it, and changed=3 or 0 runs
                // the body.
                if((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Each of the two trace calls checks isTraceInProgress on its own.
                    if(ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1326964518, changed, -1, "com.zq.zqbao.feature.walker.WalkerScreen.<anonymous> (WalkerScreen.kt:130)");
                    }
                    // startReplaceGroup and endReplaceGroup bracket only the remember step, so the
                    // cached action lives in its own group under the given key.
                    composer.startReplaceGroup(-1273561617);
                    WalkerViewModel viewModel = this.viewModel;
                    boolean changedInstance = composer.changedInstance(viewModel);
                    Object remembered = composer.rememberedValue();
                    // The action is rebuilt when the view model instance changed or nothing is
                    // stored yet. Otherwise the same Function0 is reused across recompositions, so
                    // TextButton receives an unchanged onClick.
                    if(changedInstance || remembered == Composer.Companion.getEmpty()) {
                        remembered = new ActionFunction(0, viewModel, WalkerViewModel.class, "dismissWechatBindDialogAndFallback", "dismissWechatBindDialogAndFallback()V", 0, 25);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 action = (Function0)remembered;
                    composer.endReplaceGroup();
                    // TextButton gets the remembered action as onClick, nulls for the parameters
                    // in between, and a shared content lambda. The two trailing integers travel
                    // with the composer as its changed and default masks.
                    ButtonKt.TextButton(((Function0)action), null, false, null, null, null, null, null, null, (Function3)ComposableSingletons.lambdaTwo, composer, 805306368, 510);
                    if(ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                // Unit is returned whether the group was skipped or composed.
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer)composerArg;
                int changed = ((Number)changedArg).intValue();
                if((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if(ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1696951795, changed, -1, "com.zq.zqbao.feature.walker.WalkerScreen.<anonymous> (WalkerScreen.kt:151)");
                    }
                    composer.startReplaceGroup(-1273540277);
                    WalkerViewModel viewModel = this.viewModel;
                    boolean changedInstance = composer.changedInstance(viewModel);
                    Object remembered = composer.rememberedValue();
                    if(changedInstance || remembered == Composer.Companion.getEmpty()) {
                        // Same pattern as case 0, bound to confirmMotionPermissionRequest with
                        // content lambdaFive.
                        remembered = new ActionFunction(0, viewModel, WalkerViewModel.class, "confirmMotionPermissionRequest", "confirmMotionPermissionRequest()V", 0, 27);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 action = (Function0)remembered;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(((Function0)action), null, false, null, null, null, null, null, null, (Function3)ComposableSingletons.lambdaFive, composer, 805306368, 510);
                    if(ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer)composerArg;
                int changed = ((Number)changedArg).intValue();
                if((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if(ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1852932337, changed, -1, "com.zq.zqbao.feature.walker.WalkerScreen.<anonymous> (WalkerScreen.kt:159)");
                    }
                    composer.startReplaceGroup(-1273531445);
                    WalkerViewModel viewModel = this.viewModel;
                    boolean changedInstance = composer.changedInstance(viewModel);
                    Object remembered = composer.rememberedValue();
                    if(changedInstance || remembered == Composer.Companion.getEmpty()) {
                        // Same pattern, bound to dismissMotionPermissionRequest with content
                        // lambdaSix.
                        remembered = new ActionFunction(0, viewModel, WalkerViewModel.class, "dismissMotionPermissionRequest", "dismissMotionPermissionRequest()V", 0, 28);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 action = (Function0)remembered;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(((Function0)action), null, false, null, null, null, null, null, null, (Function3)ComposableSingletons.lambdaSix, composer, 805306368, 510);
                    if(ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer)composerArg;
                int changed = ((Number)changedArg).intValue();
                if((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if(ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1180132956, changed, -1, "com.zq.zqbao.feature.walker.WalkerScreen.<anonymous> (WalkerScreen.kt:124)");
                    }
                    composer.startReplaceGroup(-1273569188);
                    WalkerViewModel viewModel = this.viewModel;
                    boolean changedInstance = composer.changedInstance(viewModel);
                    Object remembered = composer.rememberedValue();
                    if(changedInstance || remembered == Composer.Companion.getEmpty()) {
                        // This branch builds a WalkerActionFunction, not an ActionFunction, bound
                        // to startWechatBind with content lambdaOne.
                        remembered = new WalkerActionFunction(0, viewModel, WalkerViewModel.class, "startWechatBind", "startWechatBind()V", 0, 0);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 action = (Function0)remembered;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(((Function0)action), null, false, null, null, null, null, null, null, (Function3)ComposableSingletons.lambdaOne, composer, 805306368, 510);
                    if(ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }

}
