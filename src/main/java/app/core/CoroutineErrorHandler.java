/*
 * A coroutine context element that serves as an exception handler under the given key; whatever
 * exceptions it receives go nowhere.
 */
package app.core;

import coroutines.AbstractContextElement;
import coroutines.ContextKey;
import coroutines.CoroutineContextHolder;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineErrorHandler extends AbstractContextElement implements CoroutineExceptionHandler {
    public CoroutineErrorHandler(ContextKey coroutineContextKey) {
        super(coroutineContextKey);
    }

    // Uncaught coroutine exceptions are swallowed.
    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public final void handleException(CoroutineContextHolder coroutineContextHolder, Throwable th) {
    }
}
