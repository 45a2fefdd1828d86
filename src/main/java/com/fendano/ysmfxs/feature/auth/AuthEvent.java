/*
 * Abstract base type for auth events; it declares no members.
 */
package com.fendano.ysmfxs.feature.auth;

public abstract class AuthEvent {
}
