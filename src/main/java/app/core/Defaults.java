/*
 * Shared instances: the default loader factory and the registry key it registers.
 */
package app.core;

import stdlib.UnitValue;

public abstract class Defaults {
    public static final DefaultContextFactory FACTORY = new DefaultContextFactory();
    public static final MainThreadHolder KEY = new MainThreadHolder(UnitValue.INSTANCE);
}
