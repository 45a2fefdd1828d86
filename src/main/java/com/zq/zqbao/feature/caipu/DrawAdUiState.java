package com.zq.zqbao.feature.caipu;

// Holds only its defaults: not loading and a show token of 0.
public final class DrawAdUiState {

    public int hashCode() {
        return (Boolean.hashCode(false) * 31) + Long.hashCode(0L);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DrawAdUiState)) {
            return false;
        }
        // Any two instances are equal, which matches the constant hashCode and toString.
        return true;
    }

    public String toString() {
        return "DrawAdUiState(isLoading=false, showToken=0)";
    }
}
