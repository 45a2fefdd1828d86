/*
 * Singleton SplashState that carries no data. Equality is by type, so any WaitingNetwork compares
 * equal, with a fixed hash code and name to match.
 */
package com.zq.zqbao.feature.splash;

public final class WaitingNetwork extends SplashState {
    public static final WaitingNetwork INSTANCE = new WaitingNetwork();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WaitingNetwork)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -144563979;
    }

    @Override
    public final String toString() {
        return "WaitingNetwork";
    }
}
