/*
 * Declares no members, so it only groups implementing types under one type.
 */
package com.zq.zqbao.feature.walker;

public interface WalkerUiState {

}
