/*
 * Captures the arguments of PrivacyAgreementDialogKt.NetworkPermissionDialog so Compose can rerun
 * it with the same visibility and the same agree, disagree and link callbacks. Both variant
 * branches make the same call, so variant has no effect on the result.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * 重组时重新调用 PrivacyAgreementDialog
 */
public final class DialogLambda implements Function2 {
    public final int variant;
    public final boolean visible;
    public final Function0 onAgree;
    public final Function0 onDisagree;
    public final Function0 onOpenUserAgreement;
    public final Function0 onOpenPrivacyPolicy;
    /**
     * Holds the changed mask from the original call; invoke ORs in bit 0 to force the rerun.
     */
    public final int changed;

    public DialogLambda(boolean visible, Function0 onAgree, Function0 onDisagree, Function0 onOpenUserAgreement,
            Function0 onOpenPrivacyPolicy, int changed, int variant) {
        this.variant = variant;
        this.visible = visible;
        this.onAgree = onAgree;
        this.onDisagree = onDisagree;
        this.onOpenUserAgreement = onOpenUserAgreement;
        this.onOpenPrivacyPolicy = onOpenPrivacyPolicy;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    // The privacy-policy callback is passed before the user-agreement callback,
                    // which is the reverse of the constructor's order. Keep this order matched to
                    // the callee's parameter list when changing either side.
                    PrivacyAgreementDialogKt.NetworkPermissionDialog(visible, onAgree, onDisagree, onOpenPrivacyPolicy, onOpenUserAgreement, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    PrivacyAgreementDialogKt.NetworkPermissionDialog(visible, onAgree, onDisagree, onOpenPrivacyPolicy, onOpenUserAgreement, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
        }
    }
}
