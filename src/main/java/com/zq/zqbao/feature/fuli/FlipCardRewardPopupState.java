/*
 * Immutable record of one flip-card reward step, holding the opened index and digit, the amount's
 * characters, the next card label, a coin amount and a completion flag. Equality, hashing and text
 * form all cover the same six fields in the same order, so two states with equal fields compare
 * and hash alike.
 */
package com.zq.zqbao.feature.fuli;

import java.util.ArrayList;

public final class FlipCardRewardPopupState {
    /**
     * This is a raw list compared element by element by ArrayList.equals. The constructor stores
     * the reference without copying it, so later edits to the list change this state's equality
     * and hash.
     */
    public final ArrayList amountCharacters;
    public final double coinAmount;
    public final boolean isComplete;
    public final String nextCardLabel;
    public final String openedDigit;
    public final int openedIndex;

    public FlipCardRewardPopupState(int openedIndex, String openedDigit, ArrayList amountCharacters, String nextCardLabel, double coinAmount, boolean isComplete) {
        this.openedIndex = openedIndex;
        this.openedDigit = openedDigit;
        this.amountCharacters = amountCharacters;
        this.nextCardLabel = nextCardLabel;
        this.coinAmount = coinAmount;
        this.isComplete = isComplete;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof FlipCardRewardPopupState)) {
                return false;
            }
            FlipCardRewardPopupState flipCardRewardPopupState = (FlipCardRewardPopupState) obj;
            // Double.compare makes NaN equal to NaN and 0.0 differ from -0.0. The three object
            // fields must be non-null, since equals is called on them.
            if (this.openedIndex != flipCardRewardPopupState.openedIndex || !this.openedDigit.equals(flipCardRewardPopupState.openedDigit) || !this.amountCharacters.equals(flipCardRewardPopupState.amountCharacters) || !this.nextCardLabel.equals(flipCardRewardPopupState.nextCardLabel) || Double.compare(this.coinAmount, flipCardRewardPopupState.coinAmount) != 0 || this.isComplete != flipCardRewardPopupState.isComplete) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31 in the same order that equals checks them.
        int result = Integer.hashCode(this.openedIndex);
        result = result * 31 + this.openedDigit.hashCode();
        result = result * 31 + this.amountCharacters.hashCode();
        result = result * 31 + this.nextCardLabel.hashCode();
        result = result * 31 + Double.hashCode(this.coinAmount);
        return result * 31 + Boolean.hashCode(this.isComplete);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FlipCardRewardPopupState(openedIndex=");
        sb.append(this.openedIndex);
        sb.append(", openedDigit=");
        sb.append(this.openedDigit);
        sb.append(", amountCharacters=");
        sb.append(this.amountCharacters);
        sb.append(", nextCardLabel=");
        sb.append(this.nextCardLabel);
        sb.append(", coinAmount=");
        sb.append(this.coinAmount);
        sb.append(", isComplete=");
        sb.append(this.isComplete);
        sb.append(")");
        return sb.toString();
    }
}
