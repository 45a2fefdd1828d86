/*
 * Maps each java.net.Proxy.Type ordinal to a switch case number. DIRECT gets 1 and every other
 * type stays 0.
 */
package app.net2;

import java.net.Proxy;

public abstract class ProxyTypeSwitchMap {

    public static final int[] $SwitchMap$java$net$Proxy$Type;

    static {
        int[] iArr = new int[Proxy.Type.values().length];
        try {
            iArr[Proxy.Type.DIRECT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$java$net$Proxy$Type = iArr;
    }
}
