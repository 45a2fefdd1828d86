/*
 * Two shared MainThreadHolder constants, wrapping 4 and DateSectionTitleArgs.DEFAULT.
 */
package app.core;

import entries.DateSectionTitleArgs;

public abstract class Constants {
    public static final MainThreadHolder defaultInt = new MainThreadHolder(4);
    public static final MainThreadHolder defaultPair = new MainThreadHolder(DateSectionTitleArgs.DEFAULT);
}
