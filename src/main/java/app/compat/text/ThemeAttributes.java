/*
 * Resolves attributes against a context's theme. resolveTypedValue is the shared lookup; the other
 * two methods build on it to return a boolean with a default or to require that the attribute be
 * set.
 */
package app.compat.text;

import android.content.Context;
import android.util.TypedValue;

public abstract class ThemeAttributes {
    public static boolean getBooleanAttr(Context context, int attrId, boolean defaultValue) {
        TypedValue themeAttributeValue = resolveTypedValue(context, attrId);
        // Type 18 is TypedValue.TYPE_INT_BOOLEAN; any other type, or an unresolved attribute,
        // yields defaultValue.
        if (themeAttributeValue != null && themeAttributeValue.type == 18) {
            return themeAttributeValue.data != 0;
        }
        return defaultValue;
    }

    /**
     * str names the component needing the attribute; the message also includes the attribute's
     * resource name.
     */
    public static TypedValue requireTypedValue(Context context, int i, String str) {
        TypedValue resolveTypedValue = resolveTypedValue(context, i);
        if (resolveTypedValue != null) {
            return resolveTypedValue;
        }
        throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", str, context.getResources().getResourceName(i)));
    }

    public static TypedValue resolveTypedValue(Context context, int i) {
        TypedValue typedValue = new TypedValue();
        // resolveRefs true follows references down to the final value.
        if (context.getTheme().resolveAttribute(i, typedValue, true)) {
            return typedValue;
        }
        return null;
    }
}
