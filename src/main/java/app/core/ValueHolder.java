/*
 * A holder for one volatile reference that can be updated atomically through the static field
 * updater, without allocating an AtomicReference per holder.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ValueHolder {
    /**
     * The updater resolves its field by the string name, so renaming the field breaks this line at
     * class initialization.
     */
    public static final AtomicReferenceFieldUpdater valueUpdater = AtomicReferenceFieldUpdater.newUpdater(ValueHolder.class, Object.class, "a");
    // Looked up by name through valueUpdater.
    public volatile Object a;
}
