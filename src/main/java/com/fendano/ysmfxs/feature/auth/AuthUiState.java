/*
 * Abstract base for auth screen states; effects test its values against AuthSuccessState and
 * ErrorState.
 */
package com.fendano.ysmfxs.feature.auth;

public abstract class AuthUiState {
}
