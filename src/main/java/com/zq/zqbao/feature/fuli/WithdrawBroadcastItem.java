/*
 * Immutable value holding the three display strings of one withdrawal broadcast entry, with equals
 * and hashCode based on those strings.
 */
package com.zq.zqbao.feature.fuli;

public final class WithdrawBroadcastItem {
    public final String avatarText;
    public final String userMaskedName;
    public final String amountText;

    public WithdrawBroadcastItem(String avatarText, String userMaskedName, String amountText) {
        this.avatarText = avatarText;
        this.userMaskedName = userMaskedName;
        this.amountText = amountText;
    }

    // The channel tag is always "支".
    public final String toString() {
        return "WithdrawBroadcastItem(avatarText=" + this.avatarText + ", userMaskedName=" + this.userMaskedName + ", amountText=" + this.amountText + ", channelTag=支)";
    }

    public final int hashCode() {
        // Folds the three fields with multiplier 31 and then adds the constant tag, so equal items
        // still hash equally. A null field throws here.
        return (((((this.avatarText.hashCode() * 31) + this.userMaskedName.hashCode()) * 31) + this.amountText.hashCode()) * 31) + "支".hashCode();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WithdrawBroadcastItem)) {
            return false;
        }
        WithdrawBroadcastItem that = (WithdrawBroadcastItem) obj;
        // Compares only the three strings. The tag is the same for every instance, so it needs no
        // check.
        if (!this.avatarText.equals(that.avatarText) || !this.userMaskedName.equals(that.userMaskedName) || !this.amountText.equals(that.amountText)) {
            return false;
        }
        return true;
    }
}
