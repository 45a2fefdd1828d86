/*
 * Immutable value for the Mine feed ad card: a loading flag, a visibility flag and a long show
 * token. equals, hashCode and toString all use all three fields, so two states are equal only when
 * every field matches.
 */
package com.zq.zqbao.feature.caipumine;


public final class MineFeedAdUiState {
    public final boolean isLoading;
    public final boolean visible;
    /**
     * Part of equals, so a new token makes two states unequal even when both flags match.
     */
    public final long showToken;

    // Defaults constructor: bit 4 of the mask resets showToken to 0.
    public MineFeedAdUiState(long showToken, int defaultsMask) {
        // Both flags always start false. Example: token 9 with mask 4 gives (false, false, 0);
        // with mask 0 it gives (false, false, 9). Other mask bits have no effect here.
        this(false, false, (defaultsMask & 4) != 0 ? 0L : showToken);
    }

    @Override
    public final int hashCode() {
        // Computed as ((hash(isLoading) * 31) + hash(visible)) * 31 + hash(showToken), with int
        // overflow wrapping. It uses the same fields as equals, so equal states hash alike.
        int withVisible = ((Boolean.hashCode(isLoading) * 31) + Boolean.hashCode(visible)) * 31;
        return Long.hashCode(showToken) + withVisible;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("MineFeedAdUiState(isLoading=").append(isLoading).append(", visible=")
                .append(visible).append(", showToken=");
        return builder.append(showToken).append(")").toString();
    }

    public MineFeedAdUiState(boolean isLoading, boolean visible, long showToken) {
        this.isLoading = isLoading;
        this.visible = visible;
        this.showToken = showToken;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference returns true at once; null or any other type returns false.
        if (this != other) {
            if (other instanceof MineFeedAdUiState) {
                MineFeedAdUiState state = (MineFeedAdUiState) other;
                boolean otherIsLoading = state.isLoading;
                if (this.isLoading == otherIsLoading && visible == state.visible && showToken == state.showToken) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
