/*
 * Click handler for an annotated agreement text: given a character offset, it looks for a "terms"
 * and a "privacy" string annotation at that offset and, for each one found, notifies the view
 * model and passes a fixed title with the annotation's item to onLinkClick. The variant only
 * changes the title passed for the terms link.
 */
package com.fendano.ysmfxs.feature.auth;

import androidx.compose.ui.text.AnnotatedString;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TermsClickHandler implements Function1 {
    /**
     * 0 selects the first branch; any other value takes the default branch, whose terms title
     * differs.
     */
    public final int variant;
    public final AnnotatedString text;
    public final AuthViewModel viewModel;
    public final Function2 onLinkClick;

    public TermsClickHandler(AnnotatedString text, AuthViewModel viewModel, Function2 onLinkClick, int variant) {
        this.variant = variant;
        this.text = text;
        this.viewModel = viewModel;
        this.onLinkClick = onLinkClick;
    }

    @Override
    public final Object invoke(Object o) {
        int variant = this.variant;
        // The argument must be an Integer offset into text; anything else fails the cast.
        int offset = (Integer) o;
        switch (variant) {
            case 0:
                {
                    AnnotatedString text = this.text;
                    // Queries with the same start and end so only annotations at the clicked
                    // offset are returned; only the first match is used, and null means none.
                    AnnotatedString.Range range = (AnnotatedString.Range) CollectionsKt.firstOrNull(text.getStringAnnotations("terms",
                            offset, offset));
                    AuthViewModel viewModel = this.viewModel;
                    Function2 onLinkClick = this.onLinkClick;
                    if (range != null) {
                        viewModel.onAgreementLinkClick();
                        onLinkClick.invoke("\u7528\u6237\u534f\u8bae", range.getItem());
                    }
                    // The privacy lookup is independent of the terms one, so an offset under both
                    // annotations triggers two onAgreementLinkClick calls and two link callbacks.
                    AnnotatedString.Range privacyRange = (AnnotatedString.Range) CollectionsKt.firstOrNull(text.getStringAnnotations("privacy",
                            offset, offset));
                    if (privacyRange != null) {
                        viewModel.onAgreementLinkClick();
                        onLinkClick.invoke("\u9690\u79c1\u653f\u7b56", privacyRange.getItem());
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    AnnotatedString text = this.text;
                    AnnotatedString.Range range = (AnnotatedString.Range) CollectionsKt.firstOrNull(text.getStringAnnotations("terms",
                            offset, offset));
                    AuthViewModel viewModel = this.viewModel;
                    Function2 onLinkClick = this.onLinkClick;
                    if (range != null) {
                        viewModel.onAgreementLinkClick();
                        // Same flow as variant 0 except for the terms title passed here.
                        onLinkClick.invoke("\u4f7f\u7528\u670d\u52a1\u6761\u6b3e", range.getItem());
                    }
                    AnnotatedString.Range privacyRange = (AnnotatedString.Range) CollectionsKt.firstOrNull(text.getStringAnnotations("privacy",
                            offset, offset));
                    if (privacyRange != null) {
                        viewModel.onAgreementLinkClick();
                        onLinkClick.invoke("\u9690\u79c1\u653f\u7b56", privacyRange.getItem());
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
