/*
 * Restart callback for AuthInputRow. The constructor captures one call's title, text,
 * supportingText, keyboard options, shape, width, modifier and value-change callback along with
 * its changed flags. When Compose invokes the callback with a Composer, it recomputes the flags
 * and calls AuthInputRow again with the same arguments in the same order.
 */
package app.ui.components;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldLambda implements Function2 {
    /**
     * Bitmask passed to the captured call. Invoke sets its low bit before updateChangedFlags, so 8
     * goes in as 9.
     */
    public final int changed;
    public final KeyboardOptions keyboardOptions;
    public final String supportingText;
    public final float width;
    public final RoundedCornerShape shape;
    public final Modifier modifier;
    public final Function1 onValueChange;
    public final String title;
    public final String text;

    public TextFieldLambda(String title, String text, String supportingText, KeyboardOptions keyboardOptions, RoundedCornerShape shape, float width, Modifier modifier, Function1 onValueChange, int changed) {
        this.title = title;
        this.text = text;
        this.supportingText = supportingText;
        this.keyboardOptions = keyboardOptions;
        this.shape = shape;
        this.width = width;
        this.modifier = modifier;
        this.onValueChange = onValueChange;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        String str = this.title;
        String str2 = this.supportingText;
        KeyboardOptions keyboardOptions = this.keyboardOptions;
        Modifier modifier = this.modifier;
        Function1 function1 = this.onValueChange;
        // Arguments go in constructor order: title, text, supportingText, keyboardOptions, shape,
        // width, modifier, onValueChange, followed by the Composer and the updated flags.
        RealNameAuthDialogKtKt.AuthInputRow(str, this.text, str2, keyboardOptions, this.shape, this.width, modifier, function1, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
