/*
 * Immutable value for the SMS login screen: whether a code is being sent, whether login is
 * running, and the seconds left before resending. copy builds a changed instance, and equals and
 * hashCode compare all three fields.
 */
package com.fendano.ysmfxs.feature.auth;

public final class SmsLoginUiState {
    public final boolean isSendingCode;
    public final boolean isLoggingIn;
    public final int resendSeconds;

    /**
     * The constructor takes resendSeconds first, unlike the field order and copy's parameter
     * order, so callers must pass the int before the two booleans.
     */
    public SmsLoginUiState(int resendSeconds, boolean isSendingCode, boolean isLoggingIn) {
        this.isSendingCode = isSendingCode;
        this.isLoggingIn = isLoggingIn;
        this.resendSeconds = resendSeconds;
    }

    // Each set bit in mask keeps the matching value of state instead of the given one.
    public static SmsLoginUiState copy(SmsLoginUiState state, boolean isSendingCode, boolean isLoggingIn,
            int resendSeconds, int mask) {
        // Example: mask 5 sets bits 1 and 4, so it keeps state's isSendingCode and resendSeconds
        // and takes only the given isLoggingIn; mask 0 takes all three given values.
        boolean newSendingCode = (mask & 1) != 0 ? state.isSendingCode : isSendingCode;
        boolean newLoggingIn = (mask & 2) != 0 ? state.isLoggingIn : isLoggingIn;
        int newResendSeconds = (mask & 4) != 0 ? state.resendSeconds : resendSeconds;
        return new SmsLoginUiState(newResendSeconds, newSendingCode, newLoggingIn);
    }

    @Override
    public final int hashCode() {
        // Combines the fields as (a * 31 + b) * 31 + c over the same three fields equals compares,
        // so equal values hash alike.
        int hash = (Boolean.hashCode(isSendingCode) * 31 + Boolean.hashCode(isLoggingIn)) * 31;
        return Integer.hashCode(resendSeconds) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("SmsLoginUiState(isSendingCode=").append(isSendingCode)
                .append(", isLoggingIn=").append(isLoggingIn).append(", resendSeconds=");
        return builder.append(resendSeconds).append(")").toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SmsLoginUiState)) {
            return false;
        }
        SmsLoginUiState state = (SmsLoginUiState) other;
        boolean otherSendingCode = state.isSendingCode;
        if (this.isSendingCode != otherSendingCode) {
            return false;
        }
        if (isLoggingIn != state.isLoggingIn) {
            return false;
        }
        return resendSeconds == state.resendSeconds;
    }
}
