/*
 * Common base type for the splash screen's state objects; WaitingNetwork is one of them.
 */
package com.zq.zqbao.feature.splash;

public abstract class SplashState {
}
