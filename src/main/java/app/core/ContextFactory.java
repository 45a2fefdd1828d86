/*
 * Creates an ImageLoader for a given Context; DefaultContextFactory implements it.
 */
package app.core;

import android.content.Context;

public interface ContextFactory {
    ImageLoader create(Context context);
}
