/*
 * A stateless class with one shared INSTANCE.
 */
package app.core;

public final class InstanceHolder {
    public static final InstanceHolder INSTANCE = new InstanceHolder();
}
