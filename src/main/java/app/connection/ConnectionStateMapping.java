/*
 * Builds, once when the class loads, a table from each ConnectionState ordinal to a switch case
 * number: CONNECTED 1, DISCONNECTED 2, CONNECTING 3, RECONNECTING 4.
 */
package app.connection;

import com.zq.zqbao.data.remote.websocket.ConnectionState;

/**
 * ConnectionState 的 switch 查找表
 */
public abstract class ConnectionStateMapping {
    public static final int[] $SwitchMap$com$zq$zqbao$data$remote$websocket$ConnectionState;

    static {
        // The table is sized by the enum at run time, so every ordinal is in range. Constants not
        // listed keep 0, and each catch lets the table build even if a named constant is absent at
        // run time.
        int[] mapping = new int[ConnectionState.values().length];
        try {
            mapping[ConnectionState.CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[ConnectionState.DISCONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[ConnectionState.CONNECTING.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[ConnectionState.RECONNECTING.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$zq$zqbao$data$remote$websocket$ConnectionState = mapping;
    }
}
